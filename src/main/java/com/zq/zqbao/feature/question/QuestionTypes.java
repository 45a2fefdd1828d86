package com.zq.zqbao.feature.question;

import com.zq.zqbao.data.remote.model.QuestionTypeInfo;

import java.util.List;

/**
 * A fixed list of ten question types, built once when the class loads.
 */
public abstract class QuestionTypes {

    public static final List questionTypes;

    static {
        // The array size must match the number of entries, because an unfilled slot stays null.
        QuestionTypeInfo[] typeInfos = new QuestionTypeInfo[10];
        // In array order, the fourth argument rises by 10 per entry, from 10 to 100.
        typeInfos[0] = new QuestionTypeInfo(0, "ancient_poetry", "古诗", 10, 0, 16, null);
        typeInfos[1] = new QuestionTypeInfo(0, "idiom", "成语", 20, 0, 16, null);
        typeInfos[2] = new QuestionTypeInfo(0, "riddle", "字谜", 30, 0, 16, null);
        typeInfos[3] = new QuestionTypeInfo(0, "history_wiki", "历史百科", 40, 0, 16, null);
        typeInfos[4] = new QuestionTypeInfo(0, "xiehouyu", "歇后语", 50, 0, 16, null);
        typeInfos[5] = new QuestionTypeInfo(0, "proverb", "俗语谚语", 60, 0, 16, null);
        typeInfos[6] = new QuestionTypeInfo(0, "couplet", "对联", 70, 0, 16, null);
        typeInfos[7] = new QuestionTypeInfo(0, "guoxue", "古风国学", 80, 0, 16, null);
        typeInfos[8] = new QuestionTypeInfo(0, "geography_wiki", "地理百科", 90, 0, 16, null);
        typeInfos[9] = new QuestionTypeInfo(0, "biology_wiki", "生物百科", 100, 0, 16, null);
        questionTypes = J4.u.s(typeInfos);
    }
}
