/*
 * Writes each entry of agentRule.rules as a numbered line, "index. content", in deep green 15sp
 * text with a 22sp line height.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.text.AppText

internal object RuleListComposable {
    @Composable
    operator fun ColumnScope.invoke() {
        // The number shown comes from rule.index, not the loop position. Every line except the
        // last gets 6dp of bottom padding, so with three rules the first two get 6dp and the third
        // gets 0.
        agentRule.rules.forEachIndexed { index, rule ->
            AppText(
                text = "${rule.index}. ${rule.content}",
                modifier = Modifier.padding(bottom = if (index == agentRule.rules.lastIndex) 0.dp else 6.dp),
                style = createTextStyle(size = 15, weight = FontWeight.Normal, lineHeight = 22),
                color = deepGreenColor
            )
        }
    }
}
