/*
 * Shows a modal real-name verification form over a dimmed full-screen scrim while visible is true,
 * and collects a name and an ID number into saveable state. The submit button calls onSubmit with
 * both values only when loading is false and both fields are non-empty. All sizes derive from a
 * scale factor based on a 360dp reference width, and that factor is passed down to the two row
 * composables. Text sizes go through scaledSpSize, so fonts grow with the layout rather than with
 * the system font setting.
 */
package app.ui.components

import app.ui.text.AppText

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
fun RealNameAuthDialog(
	visible: Boolean,
	loading: Boolean,
	title: String,
	onSubmit: (name: String, idCard: String) -> Unit,
	onDismiss: () -> Unit
) {
	// Returning before the state calls drops the remembered field values while hidden, so showing
	// the dialog again starts with empty fields.
	if (!visible) return

	// rememberSaveable keeps typed text across configuration changes such as rotation while the
	// dialog stays visible.
	var userName by rememberSaveable { mutableStateOf("") }
	var idCard by rememberSaveable { mutableStateOf("") }
	// One flag drives both the button's enabled state and the guard inside its onClick.
	val confirmEnabled = !loading && userName.isNotEmpty() && idCard.isNotEmpty()
	// The scrim's empty click handler, with no indication, consumes taps so they never reach the
	// screen beneath, and tapping outside does nothing.
	BoxWithConstraints(
		modifier = Modifier
			.fillMaxSize()
			.background(Color.Black.copy(alpha = 0.5f))
			.clickable(
				interactionSource = remember { MutableInteractionSource() },
				indication = null,
				onClick = {}
			),
		contentAlignment = Alignment.TopCenter
	) {
		// Example: a 411dp-wide window gives about 1.14. A 300dp one gives 0.83, clamped to 0.85,
		// and 480dp gives 1.33, clamped to 1.15.
		val scale = (maxWidth / 360.dp).coerceIn(0.85f, 1.15f)
		val dialogWidth = 354.dp * scale
		val dialogHeight = 359.dp * scale
		val density = LocalDensity.current

		// The top padding puts the dialog's vertical centre at 338dp*scale. At scale 1 that is 338
		// - 179.5 = 158.5dp from the top. The inner empty click stops taps on the card from
		// reaching the scrim.
		Box(
			modifier = Modifier
				.padding(top = (338.dp * scale) - dialogHeight / 2)
				.size(width = dialogWidth, height = dialogHeight)
				.clickable(
					interactionSource = remember { MutableInteractionSource() },
					indication = null,
					onClick = {}
				)
		) {
			// 标题栏
			Box(
				modifier = Modifier
					.align(Alignment.TopStart)
					.fillMaxWidth()
					.height(24.dp * scale)
			) {
				// A blank or whitespace-only title falls back to the default heading.
				AppText(
					text = title.ifBlank { "实名认证" },
					modifier = Modifier
						.align(Alignment.CenterStart)
						.padding(start = 20.dp * scale),
					style = TextStyle(fontSize = scaledSpSize(density, scale, 16f)),
					color = Color(0xFF030303)
				)
			}
			// 内容区（从标题底部开始）
			Column(
				modifier = Modifier
					.align(Alignment.TopStart)
					.fillMaxWidth()
					.padding(top = (24.dp + 8.dp) * scale, start = 20.dp * scale, end = 20.dp * scale),
				verticalArrangement = Arrangement.spacedBy(10.dp * scale)
			) {
				// Rows start 32dp*scale down, which is the 24dp title bar plus an 8dp gap, and are
				// spaced 10dp*scale apart.
				AuthInputRow(
					label = "姓名",
					value = userName,
					placeholder = "请输入您的真实姓名",
					options = KeyboardOptions(imeAction = ImeAction.Next),
					shape = RoundedCornerShape(5.dp * scale),
					scale = scale,
					onValueChange = { userName = it },
					modifier = Modifier.fillMaxWidth()
				)

				// The document type row is display-only, and its value is not passed to onSubmit.
				AuthStaticRow(
					shape = RoundedCornerShape(5.dp * scale),
					scale = scale,
					modifier = Modifier.fillMaxWidth()
				)

				// Only digits are kept, capped at 18. An X survives only as the 18th character
				// after exactly 17 digits. For example, "12345678901234567x" becomes
				// "12345678901234567X", while an X typed earlier or after 18 digits is dropped.
				AuthInputRow(
					label = "证件号码",
					value = idCard,
					placeholder = "请输入您的证件号码",
					options = KeyboardOptions(
						keyboardType = KeyboardType.Ascii,
						imeAction = ImeAction.Done,
						capitalization = KeyboardCapitalization.Characters
					),
					shape = RoundedCornerShape(5.dp * scale),
					scale = scale,
					onValueChange = { raw ->
						// 仅保留数字，并限制在18位；第18位可为X（x转为X）
						val digits = raw.filter { it.isDigit() }.take(18)
						idCard = if (digits.length == 17 && raw.endsWith('X', ignoreCase = true)) digits + "X" else digits
					},
					modifier = Modifier.fillMaxWidth()
				)

				// Submitting neither clears the fields nor hides the dialog, so the caller
				// controls that through visible and loading.
				Button(
					onClick = { if (confirmEnabled) onSubmit(userName, idCard) },
					modifier = Modifier
						.padding(top = 4.dp * scale)
						.fillMaxWidth()
						.height(36.dp * scale),
					enabled = confirmEnabled,
					contentPadding = ButtonDefaults.ContentPadding,
					colors = ButtonDefaults.buttonColors(
						containerColor = Color(0xFFF3461C),
						disabledContainerColor = Color(0xFFF3461C).copy(alpha = 0.38f)
					),
					shape = RoundedCornerShape(6.dp * scale)
				) {
					AppText(
						text = "提交",
						modifier = Modifier.fillMaxWidth(),
						style = TextStyle(fontSize = scaledSpSize(density, scale, 14f)),
						color = Color.White
					)
				}
			}
		}
	}
}

/**
 * Lays out a fixed label and value at the same 14dp and 110dp offsets as AuthInputRow, so all
 * three rows line up in two columns. The row's height comes from its 20dp*scale children.
 */
@Composable
fun AuthStaticRow(shape: RoundedCornerShape, scale: Float, modifier: Modifier) {
	val density = LocalDensity.current
	Box(
		modifier = modifier
			.clip(shape)
			.background(Color(0xFFF5F5F5))
	) {
		AppText(
			text = "证件类型",
			modifier = Modifier
				.align(Alignment.CenterStart)
				.offset(x = 14.dp * scale)
				.height(20.dp * scale),
			style = TextStyle(
				fontSize = scaledSpSize(density, scale, 14f),
				lineHeight = scaledSpSize(density, scale, 20f),
				fontWeight = FontWeight.Normal
			),
			color = Color(0xFF666666)
		)

		AppText(
			text = "居民身份证",
			modifier = Modifier
				.align(Alignment.CenterStart)
				.offset(x = 110.dp * scale)
				.height(20.dp * scale),
			style = TextStyle(
				fontSize = scaledSpSize(density, scale, 14f),
				lineHeight = scaledSpSize(density, scale, 20f),
				fontWeight = FontWeight.Medium
			),
			color = Color(0xFF333333)
		)
	}
}

/**
 * The row is stateless: the caller owns value and applies any filtering inside onValueChange
 * before storing it.
 */
@Composable
fun AuthInputRow(
	label: String,
	value: String,
	placeholder: String,
	options: KeyboardOptions,
	shape: RoundedCornerShape,
	scale: Float,
	modifier: Modifier,
	onValueChange: (String) -> Unit
) {
	val density = LocalDensity.current
	Box(
		modifier = modifier
			.clip(shape)
			.background(Color(0xFFF5F5F5))
	) {
		AppText(
			text = label,
			modifier = Modifier
				.align(Alignment.CenterStart)
				.offset(x = 14.dp * scale)
				.height(20.dp * scale),
			style = TextStyle(
				fontSize = scaledSpSize(density, scale, 14f),
				lineHeight = scaledSpSize(density, scale, 20f),
				fontWeight = FontWeight.Normal
			),
			color = Color(0xFF666666)
		)

		// The field is 141dp*scale wide, starts at the value column, and is single-line, so Enter
		// triggers the IME action rather than a newline.
		BasicTextField(
			value = value,
			onValueChange = onValueChange,
			textStyle = TextStyle(
				fontSize = scaledSpSize(density, scale, 14f),
				lineHeight = scaledSpSize(density, scale, 20f),
				fontWeight = FontWeight.Normal,
				color = Color(0xFF333333)
			),
			singleLine = true,
			keyboardOptions = options,
			cursorBrush = SolidColor(Color(0xFF00B159)),
			modifier = Modifier
				.align(Alignment.CenterStart)
				.offset(x = 110.dp * scale)
				.width(141.dp * scale)
				.height(20.dp * scale),
			// The placeholder shows under the field while the value is blank.
			decorationBox = { inner -> AuthInputRowContent(value, placeholder, density, scale, inner) }
		)
	}
}

/**
 * Converts size*scale as dp into sp, so the font scale cancels out. Example: 16 at scale 1.1 is
 * 17.6dp, which becomes about 13.5sp with a 1.3 font scale and still renders at 17.6dp.
 */
fun scaledSpSize(density: Density, scale: Float, size: Float): TextUnit =
	with(density) { (size * scale).dp.toSp() }
