/*
 * Renders each rule of an AgentRuleResponse as one numbered text line inside a column, numbered by
 * the rule's own index field rather than its list position.
 */
package com.zq.zqbao.feature.agent

import app.ui.text.AppText

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zq.zqbao.data.remote.model.AgentRuleResponse

@Composable
internal fun ColumnScope.AgentRuleListContent(
    response: AgentRuleResponse
) {
    // The list position only sets spacing: each line gets 6dp bottom padding except the last,
    // which gets none. An empty rule list draws nothing.
    response.rules.forEachIndexed { index, rule ->
        AppText(
            text = "${rule.index}. ${rule.content}",
            modifier = Modifier.padding(bottom = if (index == response.rules.lastIndex) 0.dp else 6.dp),
            style = createTextStyle(
                size = 15,
                weight = FontWeight.Normal,
                lineHeight = 22
            ),
            color = deepGreenColor
        )
    }
}
