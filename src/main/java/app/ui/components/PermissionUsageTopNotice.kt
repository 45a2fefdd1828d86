/*
 * Shows a top-aligned card that explains why camera or album access is requested, either inside a
 * full-screen dialog or placed directly. The dialog wraps PermissionUsageDialogContent, which puts
 * PermissionUsageTopNotice at the top, and the notice picks its wording from the capture source.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.AppFonts

@Composable
fun PermissionUsageTopDialog(usage: CaptureSource, modifier: Modifier = Modifier) {
	// Back presses, outside taps and the empty dismiss callback all leave the dialog open, so it
	// closes only when the caller stops composing it.
	Dialog(
		onDismissRequest = { },
		properties = DialogProperties(
			dismissOnBackPress = false,
			dismissOnClickOutside = false,
			usePlatformDefaultWidth = false,
			decorFitsSystemWindows = false,
		),
	) {
		PermissionUsageDialogContent(usage, modifier)()
	}
}

@Composable
fun PermissionUsageTopNotice(usage: CaptureSource, modifier: Modifier) {
	// Because this when is used as an expression, it must cover every CaptureSource value, so a
	// new source needs its own name here.
	val sourceName = when (usage) {
		CaptureSource.Camera -> "相机"
		CaptureSource.Album -> "相册"
	}
	val shape = RoundedCornerShape(12.dp)
	// Modifier order matters: the outer padding forms a margin outside the card, the shadow is
	// drawn before clipping so it is not cut off, and the last padding insets the text inside the
	// white bordered card.
	Column(
		modifier = modifier
			.fillMaxWidth()
			.statusBarsPadding()
			.padding(horizontal = 14.dp, vertical = 10.dp)
			.shadow(elevation = 16.dp, shape = shape, clip = false)
			.clip(shape)
			.background(Color.White)
			.border(0.5.dp, Color(0x1A000000), shape)
			.heightIn(min = 96.dp)
			.padding(horizontal = 18.dp, vertical = 16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		Text(
			text = "${sourceName}权限使用说明",
			color = Color(0xFF333333),
			fontSize = 16.sp,
			fontWeight = FontWeight.W600,
			fontFamily = AppFonts.fontFamily,
		)
		Spacer(modifier = Modifier.height(8.dp))
		Text(
			text = "为了更精准反馈内容，上传图片，需要获取您的${sourceName}权限，您如果拒绝开启，将无法使用上述功能",
			color = Color(0xFF666666),
			fontSize = 14.sp,
			fontFamily = AppFonts.fontFamily,
			lineHeight = 20.sp
		)
	}
}
