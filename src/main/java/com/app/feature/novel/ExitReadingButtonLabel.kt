/*
 * Fixed grey bold "退出阅读" label, usable only inside a Row-scoped slot such as button content.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable fun RowScope.ExitReadingButtonLabel() { Text("退出阅读", color = Color(0xFF7D7D7D), fontWeight = FontWeight.Bold) }
