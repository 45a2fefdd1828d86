/*
 * Provides a fixed list of ten built-in QuestionTypeInfo entries. The list is built once, when the
 * class is initialised, and every caller shares the same list.
 */
package com.zq.zqbao.feature.question;

import com.zq.zqbao.data.remote.model.QuestionTypeInfo;

import java.util.List;

public abstract class QuestionTypes {

    public static final List<QuestionTypeInfo> questionTypes;

    static {
        // Each entry pairs an ASCII identifier with a Chinese name. The first argument is 0 for
        // all ten.
        QuestionTypeInfo[] typeInfos = new QuestionTypeInfo[10];
        // The status argument 1 marks each built-in type as active.
        // In array order, the fourth argument (order) rises by 10 per entry, from 10 to 100.
        typeInfos[0] = new QuestionTypeInfo(0, "ancient_poetry", "古诗", 10, 1);
        typeInfos[1] = new QuestionTypeInfo(0, "idiom", "成语", 20, 1);
        typeInfos[2] = new QuestionTypeInfo(0, "riddle", "字谜", 30, 1);
        typeInfos[3] = new QuestionTypeInfo(0, "history_wiki", "历史百科", 40, 1);
        typeInfos[4] = new QuestionTypeInfo(0, "xiehouyu", "歇后语", 50, 1);
        typeInfos[5] = new QuestionTypeInfo(0, "proverb", "俗语谚语", 60, 1);
        typeInfos[6] = new QuestionTypeInfo(0, "couplet", "对联", 70, 1);
        typeInfos[7] = new QuestionTypeInfo(0, "guoxue", "古风国学", 80, 1);
        typeInfos[8] = new QuestionTypeInfo(0, "geography_wiki", "地理百科", 90, 1);
        typeInfos[9] = new QuestionTypeInfo(0, "biology_wiki", "生物百科", 100, 1);
        // listOf over the array keeps the array order, so the list is already sorted by its order
        // value.
        questionTypes = kotlin.collections.CollectionsKt.listOf(typeInfos);
    }
}
