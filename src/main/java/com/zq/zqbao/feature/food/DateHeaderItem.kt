/*
 * Builds the date header row for one group of food records. It labels the group's date relative to
 * a reference date, or shows the raw text when the date cannot be parsed. A 12-unit spacer follows
 * the label.
 */
package com.zq.zqbao.feature.food

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.Calendar
import java.util.Locale

internal class DateHeaderItem(
    private val density: FoodMetrics,
    private val dateText: String,
    private val previousDateText: String?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val displayDate = run {
            val currentDate = dateText.parseDate()
            if (currentDate == null) {
                // An unparseable date is shown as it is. A blank string falls back to the fixed
                // unknown-date label.
                if (dateText.isBlank()) "未知日期" else dateText
            } else {
                // When the reference text is null or unparseable, the current time in the China
                // locale becomes the reference. Clones keep that reference unchanged while the two
                // earlier days are derived from it.
                val previousDate = (previousDateText ?: "").parseDate() ?: Calendar.getInstance(Locale.CHINA)
                val yesterday = previousDate.clone() as Calendar
                yesterday.add(Calendar.DAY_OF_MONTH, -1)
                val dayBeforeYesterday = previousDate.clone() as Calendar
                dayBeforeYesterday.add(Calendar.DAY_OF_MONTH, -2)
                // Calendar.MONTH is zero-based, so 1 is added. A reference of month 5 day 10 with
                // a date of day 9 yields the yesterday label plus "5月9日".
                val monthDay = "${currentDate.get(Calendar.MONTH) + 1}月${currentDate.get(Calendar.DAY_OF_MONTH)}日"
                when {
                    currentDate.isSameDay(previousDate) -> "今天 · $monthDay"
                    currentDate.isSameDay(yesterday) -> "昨天 · $monthDay"
                    currentDate.isSameDay(dayBeforeYesterday) -> "前天 · $monthDay"
                    // This is checked only after the three relative-day cases. Any other date in a
                    // different year from the reference gets the year prefixed.
                    currentDate.get(Calendar.YEAR) != previousDate.get(Calendar.YEAR) -> "${currentDate.get(Calendar.YEAR)}年$monthDay"
                    else -> monthDay
                }
            }
        }
        DateHeaderText(density, displayDate)
        Spacer(modifier = Modifier.height(density.toDp(12f)))
    }
}
