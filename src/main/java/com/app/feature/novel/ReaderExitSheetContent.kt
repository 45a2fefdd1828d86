/*
 * Draws the body of a sheet offered when leaving the reader. It asks the reader to add the book to
 * the shelf, with a second button labelled "cache only". The headline and the main button follow
 * addedToShelf. Once the book is on the shelf, the add button is disabled, shown grey, and its
 * content comes from AddToShelfButtonContent. The dismiss button is always enabled. Both actions
 * are handed to the caller's callbacks, so the sheet holds no state of its own.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.ReaderExitSheetContent(
    addedToShelf: Boolean,
    stats: NovelBook,
    onAddClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp, vertical = 0.dp)
            .padding(bottom = 22.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Color(ULong) treats the stored Long as a packed Compose colour value rather than as
        // ARGB.
        Icon(Icons.Outlined.KeyboardArrowDown, null, tint = Color(NovelColors.colorOnSurface.toULong()))
        Spacer(Modifier.height(8.dp))
        // The headline changes from "add to shelf for next time" to "added to shelf for next time"
        // once the book is saved.
        Text(
            text = if (addedToShelf) "已加入书架，方便下次阅读" else "加入书架，方便下次阅读",
            color = Color(NovelColors.colorOnSurface.toULong()),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(16.dp))
        // The social-proof line inserts the book's title and uses the primary colour instead of
        // the on-surface one.
        Text(text = "近期已有多人将${stats.title}加入书架", color = Color(NovelColors.colorPrimary.toULong()), fontSize = 13.sp)
        Spacer(Modifier.height(24.dp))
        // Disabling the button after the book is added stops a second add. The disabled container
        // colour then shows grey in place of yellow.
        Button(
            onClick = onAddClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = !addedToShelf,
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFFD463),
                disabledContainerColor = Color(0xFFE7E7E7),
            ),
        ) {
            // The button label comes from AddToShelfButtonContent, which is given the same flag.
            with(AddToShelfButtonContent(addedToShelf)) { Content() }
        }
        Spacer(Modifier.height(14.dp))
        // Unlike the add button, this one has no enabled flag, so it can always dismiss.
        Button(
            onClick = onDismiss,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFF1F1F1),
            ),
        ) {
            Text(
                text = "仅缓存",
                color = Color(0xFFB3B3B3),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
