/*
 * Fills the dialog window and pins the permission notice to its top edge; the caller's modifier
 * goes to the notice, not to the full-size box.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class PermissionUsageDialogContent(private val usage: CaptureSource, private val modifier: Modifier) {
	@Composable
	operator fun invoke() {
		Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
			PermissionUsageTopNotice(usage, modifier)
		}
	}
}
