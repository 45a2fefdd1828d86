/*
 * Builds a full-screen coin-reservation page in Compose. FuliReserveCoinScreen turns the view
 * model's page state code into a FuliItemData status. It merges reward amount, rule lines and
 * texts from the optional FuliTaskItem, the page data and built-in defaults into one
 * ReserveDisplayConfig, which it hands with the status to FuliReserveCoinContent. The overlay
 * composables place the action button, rule panel, tap zone and reward popup by multiplying fixed
 * design coordinates by a scale factor. The system bars are hidden while the screen is shown. The
 * page is refreshed once on entry, and dialog state changes restart a ShowToastEffect.
 */
@file:JvmName("FuliReserveCoinScreenKt")

package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.activity.compose.BackHandler
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.FuliTaskItem
import app.theme.AppFonts

/**
 * Three default rule lines with the amount written in; the empty-rules fallback inside the detail
 * block builds the same three lines but with the resolved reward amount.
 */
val defaultRuleList = listOf(
	"预约时间为：上午9点-晚上12点",
	"成功预约后，次日8点后可领取50000金币",
	"若次日未领取则会失效。"
)

/**
 * Entry composable: derives status and display config from view model state and the optional task
 * item, then draws the remembered page content; onClick serves as both the back action and the
 * system back handler.
 */
@Composable
fun FuliReserveCoinScreen(
	item: FuliTaskItem? = null,
	onClick: () -> Unit,
	viewModel: FuliReserveViewModel = hiltViewModel()
) {
	// Keeps the status and navigation bars hidden for as long as this screen stays in composition.
	HideNavigationBarInReserveEffect()
	val context = LocalContext.current
	// Remembered per context so the activity lookup reruns only when the context changes; the
	// result may be null.
	val activity = remember(context) { findActivity(context) }
	// The State object itself is kept as well as the delegated value, so FuliReserveCoinContent is
	// handed the live State rather than a snapshot.
	val uiStateState = viewModel.uiStateFlow.collectAsState()
	val uiState by uiStateState
	val dialogState by viewModel.dialogState.collectAsState()
	// The reward popup flag wins over any state code. Codes are trimmed and upper-cased first, so
	// " can_reserve " maps to CanReserve, and any unknown code falls back to WaitForOpen.
	val status = remember(uiState.showRewardPopup, uiState.page.stateCode) {
		when {
			uiState.showRewardPopup -> FuliItemData.RewardPopup
			uiState.page.stateCode.trim().uppercase() == "WAIT_FOR_OPEN" -> FuliItemData.WaitForOpen
			uiState.page.stateCode.trim().uppercase() == "CAN_RESERVE" -> FuliItemData.CanReserve
			uiState.page.stateCode.trim().uppercase() == "RESERVED_TODAY" -> FuliItemData.ReservedToday
			uiState.page.stateCode.trim().uppercase() == "RESERVED_TOMORROW" -> FuliItemData.ReservedTomorrow
			uiState.page.stateCode.trim().uppercase() == "READY_TO_CLAIM" -> FuliItemData.ReadyToClaim
			else -> FuliItemData.WaitForOpen
		}
	}

	val runtimeDialogTitle = uiState.popupMessage
	val runtimeDialogContent = uiState.buttonHint

	// Recomputed only when the page, item, status or the two runtime popup texts change; every
	// other recomposition reuses the previous config.
	val detail = remember(
		uiState.page,
		item,
		status,
		runtimeDialogTitle,
		runtimeDialogContent
	) {
		val page = uiState.page

		// First positive source wins: item reward coin, then a number parsed from the badge text,
		// then from the tip text, then the page reward coin, else 50000. For example, item coin 0,
		// no parseable texts and page coin 30000 gives 30000.
		val rewardCoinAmount = item?.yuyueRewardCoin?.takeIf { it > 0 }
			?: item?.badgeText?.parseCoinAmount()
			?: item?.tipText?.parseCoinAmount()
			?: page.rewardCoin.takeIf { it > 0 }
			?: 50000

		// Item rules are used only when at least one entry is non-blank; a list of blank strings
		// falls through to the page rules.
		val ruleList = item?.yuyueRuleList
			?.takeIf { list -> list.any { it.trim().isNotEmpty() } }
			?: page.ruleList

		// Each rule is trimmed and its {rewardCoin} placeholder is replaced, so "可领取{rewardCoin}"
		// with 30000 becomes "可领取30000". Blank results are dropped, at most three lines are kept,
		// and an empty result switches to the built-in three-line fallback.
		val resolvedRuleList = ruleList
			.mapIndexed { index, rule ->
				val ruleCoinAmount = rewardCoinAmount.coerceAtLeast(0).takeIf { it > 0 } ?: 50000
				rule.trim().replace("{rewardCoin}", ruleCoinAmount.toString()).let {
					if (it.isBlank()) return@let ""

					var resultText = it
					if (resultText.contains("") && resultText.contains("") && resultText.contains("")) {
						val pattern = java.util.regex.Pattern.compile("")
						if (!pattern.matcher(resultText).find()) {
							val digitPattern = java.util.regex.Pattern.compile("")
							resultText = digitPattern.matcher(resultText).replaceAll("$ruleCoinAmount")
						}
					}

					// index is the position in the unfiltered list, so a blank rule ahead of
					// others shifts which visible line gets the index-2 handling.
					if (index < 2) {
						resultText.trimStart(*charArrayOf())
					} else if (index == 2) {
						val suffixPattern = java.util.regex.Pattern.compile("")
						if (!suffixPattern.matcher(resultText).find()) {
							resultText + ""
						} else {
							resultText
						}
					} else {
						resultText
					}
				}
			}
			.filter { it.isNotBlank() }
			.take(3)
			.ifEmpty {
				val fallbackCoinAmount = rewardCoinAmount.coerceAtLeast(0).takeIf { it > 0 } ?: 50000
				listOf(
					"预约时间为：上午9点-晚上12点",
					"成功预约后，次日8点后可领取$fallbackCoinAmount",
					"若次日未领取则会失效。"
				)
			}

		// Button label priority: page text, then the item's reservation button text, then the
		// status default from buttonText().
		val rawButtonText = page.buttonText.trim()
			.ifEmpty { item?.yuyueButtonText?.trim().orEmpty() }
			.ifEmpty { status.buttonText() }
		val finalButtonText = rawButtonText
		// Without a runtime popup message, the title becomes the reward amount as digits, for
		// example "50000".
		val finalDialogTitle = runtimeDialogTitle.trim()
			.ifEmpty { "$rewardCoinAmount" }
		var finalDialogContent = runtimeDialogContent.trim()
		if (finalDialogContent.isEmpty()) {
			finalDialogContent = ""
		}
		// Outcome button and rule panel are shown only outside the reward popup, and only when
		// there is a label or at least one rule respectively.
		val shouldShowOutcomeButton = status != FuliItemData.RewardPopup
			&& finalButtonText.isNotEmpty()
		val shouldShowRuleList = status != FuliItemData.RewardPopup && resolvedRuleList.isNotEmpty()
		// Both animation flags can be true only in the RewardPopup status; the rule-number one is
		// also off when the title equals the fixed 50000 text.
		val shouldAnimateRuleNumber = status == FuliItemData.RewardPopup
			&& finalDialogTitle != "您本次获得50000金币"
		val shouldAnimateDialogTitle = status == FuliItemData.RewardPopup
			&& finalDialogContent != ""

		ReserveDisplayConfig(
			rewardCoinAmount = rewardCoinAmount,
			ruleList = resolvedRuleList,
			buttonText = finalButtonText,
			popupTitle = finalDialogTitle,
			popupContent = finalDialogContent,
			showOutcomeButton = shouldShowOutcomeButton,
			showRuleList = shouldShowRuleList,
			animateRuleNumber = shouldAnimateRuleNumber,
			animateDialogTitle = shouldAnimateDialogTitle
		)
	}

	// Keyed on dialogState, so the effect restarts each time that value changes; the latest value
	// reaches it through rememberUpdatedState with orEmpty applied.
	LaunchedEffect(dialogState, ShowToastEffect(context, viewModel, rememberUpdatedState(dialogState.orEmpty()), null) as suspend CoroutineScope.() -> Unit)
	// Unit key: the page is refreshed once when the screen enters composition, not on
	// recompositions.
	LaunchedEffect(Unit) {
		viewModel.refreshPage()
	}
	// System back leaves the page the same way as the back button.
	BackHandler(onBack = onClick)

	// BoxWithConstraints fills the screen over an orange base colour behind the page images.
	BoxWithConstraints(
		modifier = Modifier
			.fillMaxSize()
			.background(Color(0xFFFD8D39))
	) {
		// The page itself: background, back button, action button, rules, tap zones and the
		// reward popup (FuliReserveCoinContent).
		val content = remember(status, detail, activity) {
			// Rebuilt only when status, detail or activity change; other state reaches it through
			// uiStateState.
			FuliReserveCoinContent(onClick, status, detail, viewModel, activity, uiStateState)
		}
		with(content) { invoke() }
	}
}

/**
 * Hides status and navigation bars while in composition and lets a swipe show them briefly. On
 * disposal it shows both again and restores the light-status-bar flag. A new context disposes and
 * reapplies the effect; with no activity every call is skipped.
 */
@Composable
fun HideNavigationBarInReserveEffect() {
	val context = LocalContext.current
	DisposableEffect(context) {
		val activity = findActivity(context)
		val window = activity?.window
		val insetsController = window?.let { WindowCompat.getInsetsController(it, it.decorView) }
		// Read before hiding so onDispose can put back the exact appearance the screen found.
		val previousLightStatusBars = insetsController?.isAppearanceLightStatusBars

		insetsController?.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
		insetsController?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

		onDispose {
			insetsController?.show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
			if (insetsController != null && previousLightStatusBars != null) {
				insetsController.isAppearanceLightStatusBars = previousLightStatusBars
			}
		}
	}
}



// 预约按钮（背景、文字）
@Composable
fun ReserveActionButtonOverlay(
	status: FuliItemData,
	buttonText: String,
	scale: Float
) {
	// An empty or whitespace label falls back to the status default.
	val resolvedText = buttonText.trim().ifEmpty { status.buttonText() }
	
	// Both reserved states use red-orange text at 24 design sp; every other state uses white text
	// at 26.
	val actionTextColor = when (status) {
		FuliItemData.ReservedToday, FuliItemData.ReservedTomorrow -> Color(0xFFEB3300)
		else -> Color.White
	}
	val actionTextSize = when (status) {
		FuliItemData.ReservedToday, FuliItemData.ReservedTomorrow -> 24f
		else -> 26f
	}
	// The when is an expression and must cover every FuliItemData value; RewardPopup and
	// ReadyToClaim share the action image with CanReserve.
	val actionImageRes = when (status) {
		FuliItemData.CanReserve -> R.drawable.fuli_reserve_coin_dummy_submit_action
		FuliItemData.ReservedToday, FuliItemData.ReservedTomorrow -> R.drawable.fuli_reserve_coin_dummy_submit_cancel
		FuliItemData.WaitForOpen -> R.drawable.fuli_reserve_coin_dummy_no_submit
		FuliItemData.RewardPopup, FuliItemData.ReadyToClaim -> R.drawable.fuli_reserve_coin_dummy_submit_action
	}

	// A design band 500 units down and 100 tall, scaled; with scale 1.2 it sits 600dp down and is
	// 120dp tall. TapHotZone covers the same band.
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.offset(0.dp, (500f * scale).dp)
			.height((100f * scale).dp),
		contentAlignment = Alignment.Center
	) {
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height((100f * scale).dp)
				.padding(horizontal = 0.dp),
			contentAlignment = Alignment.Center
		) {
			Image(
				painter = painterResource(actionImageRes),
				contentDescription = null,
				modifier = Modifier.matchParentSize(),
				contentScale = ContentScale.FillBounds
			)
			// Raised 10 design units above centre and kept on one line, ellipsized when too long.
			Text(
				text = resolvedText,
				modifier = Modifier
					.offset(y = (-10f * scale).dp)
					.padding(horizontal = (6f * scale).dp),
				color = actionTextColor,
				maxLines = 1,
				overflow = TextOverflow.Ellipsis,
				style = TextStyle(
					fontSize = (actionTextSize * scale).sp,
					lineHeight = (32f * scale).sp,
					fontWeight = FontWeight.Bold,
					textAlign = TextAlign.Center
				)
			)
		}
	}
}

// 奖励弹窗：标题中匹配到的部分高亮显示，按钮可用时点击触发 onClick
@Composable
fun ReserveRewardPopupOverlay(
	title: String,
	buttonText: String,
	scale: Float,
	enabled: Boolean,
	onClick: () -> Unit
) {
	val resolvedTitle = title.trim().ifEmpty { "" }
	val resolvedButtonText = buttonText.trim().ifEmpty { "" }

	// Dims the whole screen at 70% black and centres the 443.5-unit popup block.
	Box(
		modifier = Modifier
			.fillMaxSize()
			.background(Color.Black.copy(alpha = 0.7f)),
		contentAlignment = Alignment.Center
	) {
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height((443.5f * scale).dp),
			contentAlignment = Alignment.TopStart
		) {
			// Header image pinned to the top; the 303×355 card sits 88.5 units below the block
			// top.
			Image(
				painter = painterResource(R.drawable.fuli_reserve_coin_dummy_reward_popup_bg),
				contentDescription = null,
				modifier = Modifier
					.align(Alignment.TopCenter)
					.fillMaxWidth()
					.height((58.5f * scale).dp),
				contentScale = ContentScale.Fit
			)
			Box(
				modifier = Modifier
					.align(Alignment.TopCenter)
					.offset(0.dp, (88.5f * scale).dp)
					.size((303f * scale).dp, (355f * scale).dp),
				contentAlignment = Alignment.TopStart
			) {
				Image(
					painter = painterResource(R.drawable.fuli_reserve_coin_dummy_reward_popup),
					contentDescription = null,
					modifier = Modifier.matchParentSize(),
					contentScale = ContentScale.FillBounds
				)
				Row(
					modifier = Modifier
						.align(Alignment.TopCenter)
						.offset(0.dp, (144f * scale).dp)
						.height((34f * scale).dp),
					verticalAlignment = Alignment.CenterVertically,
					horizontalArrangement = Arrangement.Start
				) {
					// Only the first match is coloured red. match.range is inclusive, so text
					// resumes at last + 1. For "ABCDE" with a match at 1..2 the result is "A", red
					// "BC", then "DE".
					val annotatedTitle = buildAnnotatedString {
						val match = Regex("").find(resolvedTitle)
						if (match == null) {
							append(resolvedTitle)
						} else {
							append(resolvedTitle.substring(0, match.range.first))
							withStyle(style = SpanStyle(color = Color(0xFFFF2B1F))) {
								append(match.value)
							}
							append(resolvedTitle.substring(match.range.last + 1))
						}
					}
					val baseTextStyle = TextStyle(
							fontSize = (24f * scale).sp,
							lineHeight = (34f * scale).sp,
							fontWeight = FontWeight.Bold,
							textAlign = TextAlign.Center
						)

					Text(
						text = annotatedTitle,
						color = Color.Black,
						style = baseTextStyle,
						maxLines = 1,
						overflow = TextOverflow.Ellipsis
					)
				}
				// Gradient pill with no ripple; taps reach onClick only while enabled is true.
				Box(
					modifier = Modifier
						.align(Alignment.TopCenter)
						.offset(0.dp, (238f * scale).dp)
						.width((239f * scale).dp)
						.height((59f * scale).dp)
						.background(
							brush = Brush.verticalGradient(
								colors = listOf(Color(0xFFFE241C), Color(0xFFFEA17C))
							),
							shape = RoundedCornerShape((99f * scale).dp)
						)
						.clickable(
							interactionSource = remember { MutableInteractionSource() },
							indication = null,
							enabled = enabled,
							onClick = onClick
						),
					contentAlignment = Alignment.Center
				) {
					Text(
						text = resolvedButtonText,
						color = Color.White,
						fontFamily = AppFonts.fontFamily,
						maxLines = 1,
						overflow = TextOverflow.Ellipsis,
						style = TextStyle(
							fontSize = (22f * scale).sp,
							lineHeight = (31f * scale).sp,
							fontWeight = FontWeight.Normal,
							fontFamily = AppFonts.fontFamily,
							textAlign = TextAlign.Center
						)
					)
				}
			}
		}
	}
}


// 这里是预约规则
@Composable
fun ReserveRuleListOverlay(
	ruleList: List<String>,
	scale: Float
) {
		// Trims, drops empty lines and keeps at most three, whatever the caller passes.
		val resolvedRuleList = ruleList
			.map { it.trim() }
			.filter { it.isNotEmpty() }
			.take(3)

		// Rule panel at design (14, 624), sized 347×126.5, scaled like the other overlays.
		Box(
			modifier = Modifier
				.offset((14f * scale).dp, (624f * scale).dp)
				.size((347f * scale).dp, (126.5f * scale).dp),
			contentAlignment = Alignment.TopStart
		) {
			Image(
				painter = painterResource(R.drawable.fuli_reserve_coin_dummy_rule_bg),
				contentDescription = null,
				modifier = Modifier.matchParentSize(),
				contentScale = ContentScale.FillBounds
			)
			Text(
				text = "",
				modifier = Modifier
					.fillMaxWidth()
					.offset(0.dp, (2f * scale).dp),
				color = Color(0xFFA04900),
				fontFamily = AppFonts.fontFamily,
				maxLines = 1,
				overflow = TextOverflow.Clip,
				style = TextStyle(
					fontSize = (16f * scale).sp,
					lineHeight = (22f * scale).sp,
					fontWeight = FontWeight.Normal,
					fontFamily = AppFonts.fontFamily,
					textAlign = TextAlign.Center
				)
			)
			// Lines are joined with newlines. maxLines equals the line count but is at least 1,
			// because maxLines must be positive, so an empty list still lays out.
			Text(
				text = resolvedRuleList.joinToString(separator = "\n"),
				modifier = Modifier
					.offset((14f * scale).dp, (42f * scale).dp)
					.fillMaxWidth()
					.padding(end = (28f * scale).dp),
				color = Color(0xFFA04900),
				fontFamily = AppFonts.fontFamily,
				maxLines = resolvedRuleList.size.coerceAtLeast(1),
				overflow = TextOverflow.Clip,
				style = TextStyle(
					fontSize = (12f * scale).sp,
					lineHeight = (19f * scale).sp,
					fontWeight = FontWeight.Normal,
					fontFamily = AppFonts.fontFamily,
					textAlign = TextAlign.Start
				)
			)
		}

}


/**
 * Invisible tap target over the action button band; every dimension is multiplied by alpha, used
 * here as the scale.
 */
@Composable
fun TapHotZone(
	alpha: Float,
	enabled: Boolean,
	onClick: () -> Unit
) {
	val interactionSource = remember { MutableInteractionSource() }
	// Pressed state drives a 10% white highlight, shown only while the zone is enabled.
	val isPressed by interactionSource.collectIsPressedAsState()
	Box(
		modifier = Modifier
			.offset((0f * alpha).dp, (500f * alpha).dp)
			.size((375f * alpha).dp, (100f * alpha).dp)
			.background(
				if (enabled && isPressed) {
					Color.White.copy(alpha = 0.1f)
				} else {
					Color.Transparent
				}
			)
			.clickable(
				interactionSource = interactionSource,
				indication = null,
				enabled = enabled,
				onClick = onClick
			)
	)
}

/**
 * Per-status fallback label, used when neither the page nor the item supplies button text.
 */
fun FuliItemData.buttonText(): String = when (this) {
	FuliItemData.WaitForOpen -> ""
	FuliItemData.CanReserve -> ""
	FuliItemData.ReservedToday -> "已预约，今日8点领取"
	FuliItemData.ReservedTomorrow -> "已预约，明日8点领取"
	FuliItemData.ReadyToClaim -> ""
	FuliItemData.RewardPopup -> ""
}

/**
 * Takes the first match's first capture group and returns it as a positive Int. It returns null
 * when there is no match or group, the group is not a number, or the value is zero or negative.
 */
fun String.parseCoinAmount(): Int? {
	return Regex("").find(this)?.groupValues?.getOrNull(1)?.toIntOrNull()?.takeIf { it > 0 }
}
