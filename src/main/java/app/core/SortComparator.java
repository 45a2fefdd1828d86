/*
 * One comparator class whose ordering is chosen by mode at construction. Each mode casts its
 * arguments to a different type, so a comparator must be used only on elements of the type its
 * mode expects, or a ClassCastException follows.
 */
package app.core;

import android.view.View;

import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem;
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod;
import com.zq.zqbao.data.remote.model.QuestionTypeInfo;
import com.zq.zqbao.data.remote.model.VipConfigItem;

import java.io.File;
import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int top;
        switch (this.mode) {
            case 0:
                obj2.getClass();
                Integer num = 2;
                obj.getClass();
                return ComparisonsKt.compareValues(num, num);
            case 1:
                obj2.getClass();
                throw new ClassCastException();
            case 2:
                // Sort values of zero or less become Integer.MAX_VALUE, so unsorted items go last:
                // 0 against 3 compares MAX_VALUE with 3 and puts the 0 item after.
                CashWithdrawAmountItem cashWithdrawAmountItem = (CashWithdrawAmountItem) obj;
                CashWithdrawAmountItem cashWithdrawAmountItem2 = (CashWithdrawAmountItem) obj2;
                int sort = cashWithdrawAmountItem.getSort();
                int i = Integer.MAX_VALUE;
                if (sort <= 0) {
                    sort = Integer.MAX_VALUE;
                }
                Integer valueOf = Integer.valueOf(sort);
                int sort2 = cashWithdrawAmountItem2.getSort();
                if (sort2 > 0) {
                    i = sort2;
                }
                return ComparisonsKt.compareValues(valueOf, Integer.valueOf(i));
            case 3:
                // Same rule as mode 2, for payment methods.
                CashWithdrawPaymentMethod cashWithdrawPaymentMethod = (CashWithdrawPaymentMethod) obj;
                CashWithdrawPaymentMethod cashWithdrawPaymentMethod2 = (CashWithdrawPaymentMethod) obj2;
                int sort3 = cashWithdrawPaymentMethod.getSort();
                int i2 = Integer.MAX_VALUE;
                if (sort3 <= 0) {
                    sort3 = Integer.MAX_VALUE;
                }
                Integer valueOf2 = Integer.valueOf(sort3);
                int sort4 = cashWithdrawPaymentMethod2.getSort();
                if (sort4 > 0) {
                    i2 = sort4;
                }
                return ComparisonsKt.compareValues(valueOf2, Integer.valueOf(i2));
            case 4:
                // Items with a positive rate sort first.
                double rate = ((VipConfigItem) obj2).getRate();
                // Arguments are swapped so the true flag, which compares greater, comes first; two
                // items on the same side of zero compare equal.
                return ComparisonsKt.compareValues(rate > 0.0d, ((VipConfigItem) obj).getRate() > 0.0d);
            case 5:
                QuestionTypeInfo questionTypeInfo = (QuestionTypeInfo) obj;
                QuestionTypeInfo questionTypeInfo2 = (QuestionTypeInfo) obj2;
                return ComparisonsKt.compareValues(questionTypeInfo.getOrder(), questionTypeInfo2.getOrder());
            case 6:
                VipConfigItem vipConfigItem3 = (VipConfigItem) obj;
                VipConfigItem vipConfigItem4 = (VipConfigItem) obj2;
                return ComparisonsKt.compareValues(vipConfigItem3.getOrder(), vipConfigItem4.getOrder());
            case 7:
                VipConfigItem vipConfigItem5 = (VipConfigItem) obj;
                VipConfigItem vipConfigItem6 = (VipConfigItem) obj2;
                return ComparisonsKt.compareValues(vipConfigItem5.getOrder(), vipConfigItem6.getOrder());
            case 8:
                Pair pair = (Pair) obj;
                Pair pair2 = (Pair) obj2;
                // Ascending by the Pair's second value as a Long; compareValues puts a null before
                // any number.
                return ComparisonsKt.compareValues((Long) pair.getSecond(), (Long) pair2.getSecond());
            case 9:
                File file = (File) obj;
                File file2 = (File) obj2;
                // Newer files first: a positive difference means obj was modified later and
                // returns -1.
                long lastModified = file.lastModified() - file2.lastModified();
                if (lastModified > 0) {
                    return -1;
                }
                return lastModified == 0 ? 0 : 1;
            default:
                View view = (View) obj;
                View view2 = (View) obj2;
                // Ascending by the view's top edge.
                top = view.getTop() - view2.getTop();
                break;
        }
        return top;
    }
}
