/*
 * Builds the question-answering page in Jetpack Compose. It collects the view model's state flows,
 * then draws a background, an optional top bar, a round counter, a music toggle, the question
 * card, two answer buttons and an explanation area, with the red-bag, withdraw-record, real-name
 * and coin-effect popups layered on top. Side effects run in LaunchedEffect and DisposableEffect
 * blocks keyed on state, so they restart when that state changes. Clicks go back to the view model
 * through lambdas. Leaving through the back button or the balance card calls onLeaveQuestion
 * before the caller's navigation callback.
 */
package com.zq.zqbao.feature.question

import android.app.Activity
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import com.zq.zqbao.feature.feedback.FeedbackLambda
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.R
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.model.QuestionInfo
import app.di.ActionFunction
import feature.question.components.AnswerButton
import feature.question.components.BalanceCard
import app.ui.components.RealNameAuthDialog
import app.ui.components.WithdrawRecordDialog
import app.theme.AppFonts
import app.theme.ThemeLocals
import app.theme.getAppStyle
import app.ui.text.AppText
import kotlinx.coroutines.CoroutineScope

/**
 * Each flow is collected as Compose state, so any emission from the view model recomposes this
 * page. viewModel defaults to a Hilt-provided instance, and onDismiss defaults to a no-op.
 */
@Composable
fun HomeScreen(
    viewModel: QuestionViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
    onFeedNavigate: () -> Unit,
    onDismiss: () -> Unit = {}
) {
    // 🔥 进入答题页时立即刷新题目
    LaunchedEffect(Unit, block = ReloadQuestionEffect(viewModel, null) as suspend CoroutineScope.() -> Unit)

    // The key is the constant false, so, like the Unit-keyed effect above, this starts once when
    // the screen enters composition and is cancelled when it leaves.
    LaunchedEffect(false, block = DismissEffect(viewModel, onDismiss, null) as suspend CoroutineScope.() -> Unit)

    // ⭐ 进入答题页时刷新奖励状态
    LaunchedEffect(0) {
        // Key 0 never changes, so this runs once per entry. It runs in its own coroutine, separate
        // from the two effects above.
        viewModel.refreshRewardState()
    }

    val context = LocalContext.current
    // When the context is not an Activity, activity is null, and that null is still passed to the
    // reward-ad effect and to onHongbaoOpenClick.
    val activity = context as? Activity
    val appContext = context.applicationContext
    // This can be null when no dispatcher owner is provided. Here it only serves as a remember
    // key, so the handler is rebuilt when it changes.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // 返回按钮与系统返回键共用的处理
    val handleBack: () -> Unit = remember(onBackPressed, viewModel, dispatcher) {
        {
            // The view model is notified first and the caller navigates second. The balance card's
            // withdraw click below uses the same order.
            viewModel.onLeaveQuestion()
            onBackPressed()
        }
    }

    // 🔥 系统返回键拦截当前关闭
    BackHandler(enabled = false, onBack = handleBack)

    // applicationContext stays the same for the whole app, so onDispose runs only when HomeScreen
    // leaves composition. It then passes the stop action string to sendMusicAction.
    DisposableEffect(appContext) {
        onDispose { viewModel.sendMusicAction("com.zq.zqbao.media.ACTION_STOP") }
    }

    // The State object itself goes to RewardAdEffect along with its value as the key. The effect
    // restarts on each new value and can still read the current one through the State.
    val activityActionPending = viewModel.rewardDoneState.collectAsState()
    LaunchedEffect(activityActionPending.value, block = RewardAdEffect(activity, viewModel, activityActionPending, null) as suspend CoroutineScope.() -> Unit)

    val userEntity by viewModel.currentUser.collectAsState()
    val question by viewModel.questionFlow.collectAsState()
    val optionsState = viewModel.optionsState.collectAsState()
    val options by optionsState
    val answerResult by viewModel.answerResultFlow.collectAsState()
    val isMusicOnState = viewModel.musicPlaying.collectAsState()
    val isMusicOn by isMusicOnState
    // This restarts whenever isMusicOn flips, and the State is passed in so the effect can read
    // the live value.
    LaunchedEffect(isMusicOn, block = MediaServiceEffect(viewModel, isMusicOnState, null) as suspend CoroutineScope.() -> Unit)
    viewModel.rewardAdLoading.collectAsState()
    val roundTotal by viewModel.maxRoundsState.collectAsState()
    val roundIndex by viewModel.roundIndexState.collectAsState()
    val isQuestionLoading by viewModel.loading.collectAsState()
    val isAnswerLocked by viewModel.answerLocked.collectAsState()
    val showHongbaoDialog by viewModel.rewardDialogVisible.collectAsState()
    val hongbaoCountdown by viewModel.minimumRewardCoinsState.collectAsState()
    viewModel.rewardInfo.collectAsState()
    val rewardPopup by viewModel.coinEffectState.collectAsState()
    val showTopBar by viewModel.withdrawModuleVisible.collectAsState()
    val showWithdrawDialog by viewModel.recordDialogShown.collectAsState()
    val withdrawRecords by viewModel.recordList.collectAsState()
    val isWithdrawLoading by viewModel.recordLoading.collectAsState()
    val hasMoreWithdrawRecords by viewModel.recordHasMore.collectAsState()
    val showRealNameAuthDialog by viewModel.realnameDialogVisible.collectAsState()
    val isRealNameSubmitting by viewModel.realnameSubmitting.collectAsState()
    val realNameAuthMessage by viewModel.realnameMessage.collectAsState()

    // This factor multiplies most sizes below. For example, 1.2 turns the 51.dp counter into
    // 61.2.dp and the 58.dp placeholder into 69.6.dp.
    val fontScale = ThemeLocals.localAppConfig.current.fontSizeScale.factor

    // Logs the initial lock value and each later change, because the effect restarts on every new
    // key.
    LaunchedEffect(isAnswerLocked) {
        Log.d("HomeScreen", "isAnswerLocked=$isAnswerLocked")
    }

    // The user-refresh broadcast reloads the coin balance while the page is shown (FeedbackLambda 8).
    DisposableEffect(context, effect = remember(context, viewModel) { FeedbackLambda(8, context, viewModel) } as DisposableEffectScope.() -> DisposableEffectResult)

    // TopBar 金币显示
    val coinText = ((userEntity as? UserEntity)?.coin ?: 0.0).let { v ->
        kotlin.math.floor(if (v < 0) 0.0 else v).toLong().toString()
    }

    // Box draws its children in order, so the popups declared after the Column sit above the page
    // content.
    Box(modifier = Modifier.fillMaxSize()) {

        // ⭐ 背景
        Image(painterResource(R.drawable.bg_home), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)

        // The background image above fills the whole screen, while statusBarsPadding keeps this
        // column's content below the status bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // ⭐ 顶部一行（返回按钮 + 金币余额）
            if (showTopBar) {
                // When showTopBar is false, this row is not composed at all, including the back
                // button and the balance card.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    QuestionBackButton(onClick = handleBack)

                    // amount is the coin value floored and clamped at zero. For example, 12.9
                    // shows "12", -3.5 shows "0", and a null user shows "0".
                    BalanceCard(
                        amount = coinText,
                        onWithdrawClick = {
                            viewModel.onLeaveQuestion()
                            onFeedNavigate()
                        }
                    )
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp)
            ) {
                // ⭐ 小红包数量（左侧）
                HongbaoCounter(
                    current = roundIndex,
                    total = roundTotal,
                    fontScale = fontScale,
                    modifier = Modifier.align(Alignment.CenterStart)
                )

                // ⭐ 音乐按钮（右侧）
                MusicToggleButton(
                    isOn = isMusicOn,
                    fontScale = fontScale,
                    onClick = ActionFunction(viewModel, 14),
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
            }

            // The weighted spacer takes all leftover height, which pushes the question block
            // toward the bottom of the column.
            Spacer(Modifier.weight(1f))
            // offset moves the block up 35dp when drawn without changing how much space it takes
            // in layout, so the 24dp spacer below still measures from the unshifted position.
            Column(modifier = Modifier.fillMaxWidth().offset(y = (-35).dp)) {
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 60.dp)) {

                    // 题目区域
                    val qText = (question as? QuestionInfo)?.question ?: ""

                    // qText is empty when question is null, which keeps the card's text hidden.
                    // isVisible receives the loading flag, so true shows the spinner instead of
                    // the text.
                    QuestionCard(
                        text = qText,
                        isVisible = isQuestionLoading,
                        fontScale = fontScale,
                        modifier = Modifier.fillMaxWidth()
                    )

                    Spacer(Modifier.height(50.dp))

                    // Real buttons appear only when at least one option exists and a question is
                    // loaded. question is a delegated property, so this check cannot smart cast,
                    // and the !! below is needed.
                    if (options.isNotEmpty() && question != null) {
                        AnswerButton(
                            text = options[0],
                            answerState = answerResult,
                            correctAnswer = question!!.trueAnswer,
                            sizeFactor = fontScale,
                            onClick = OptionSelectAction(viewModel, optionsState, 0) as () -> Unit
                        )
                        Spacer(Modifier.height(20.dp))
                        // With a single option, only the first button and its 20dp spacer are
                        // drawn.
                        if (options.size > 1) {
                            AnswerButton(
                                text = options[1],
                                answerState = answerResult,
                                correctAnswer = question!!.trueAnswer,
                                sizeFactor = fontScale,
                                onClick = OptionSelectAction(viewModel, optionsState, 1) as () -> Unit
                            )
                        }
                    } else {
                        // Two translucent placeholders keep the real buttons' height (58dp ×
                        // fontScale) and the 20dp gap between them, so the layout holds its shape
                        // while options load.
                        repeat(2) { index ->
                            Box(modifier = Modifier.fillMaxWidth().height(58.dp * fontScale)) {
                                Image(
                                    painter = painterResource(id = R.drawable.bg_answer_btn_normal),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.FillBounds,
                                    alpha = 0.6f
                                )
                            }
                            if (index == 0) Spacer(Modifier.height(20.dp))
                        }
                    }
                }

                Spacer(Modifier.height(22.dp))
                // This box has a fixed height even when empty, so the area for the explanation is
                // reserved and nothing shifts when an answer is selected.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(62.dp * fontScale)
                        .padding(horizontal = 20.dp)
                ) {
                    // The explanation shows only in the Selected state. A missing question or
                    // remark shows as empty text.
                    if (answerResult is Selected) {
                        QuestionExplanationCard(
                            question?.remark ?: "",
                            fontScale,
                            Modifier.fillMaxSize()
                        )
                    }
                }
            }

            Spacer(Modifier.height(24.dp))
        }

        // The two flags are always opposites: answer mode 1 gives true then false, and any other
        // mode gives false then true. answerMode() is read twice on each recomposition.
        QuestionRewardRedBagPopup(
            showHongbaoDialog,
            viewModel.prefs.answerMode() == 1,
            viewModel.prefs.answerMode() != 1,
            hongbaoCountdown,
            ActionFunction(viewModel, 16),
            ActionFunction(viewModel, 15),
            { viewModel.onHongbaoOpenClick(activity) }
        )

        WithdrawRecordDialog(
            showWithdrawDialog,
            withdrawRecords,
            isWithdrawLoading,
            hasMoreWithdrawRecords,
            ActionFunction(viewModel, 17),
            onDismiss = ActionFunction(viewModel, 18)
        )

        // A null message becomes an empty string, and submission goes straight to the view model's
        // submitRealNameAuth.
        RealNameAuthDialog(
            showRealNameAuthDialog,
            isRealNameSubmitting,
            realNameAuthMessage.orEmpty(),
            viewModel::submitRealNameAuth,
            ActionFunction(viewModel, 19)
        )

        // ⭐ 红包奖励弹窗
        val popup = rewardPopup
        // The local `popup` copy allows a smart cast of the delegated state.
        if (popup != null) {
            // Dismissing writes null straight into coinEffectState. The null check above then
            // fails, and the overlay is removed on the next recomposition.
            AnswerCoinRewardEffectOverlay(
                popup,
                { viewModel.coinEffectState.value = null },
                Modifier.fillMaxSize()
            )
        }
    }
}


/**
 * Shows "current/total" (for example "3/10") at the bottom center of the progress image, padded
 * 3dp × fontScale. The numbers are printed exactly as given, with no clamping.
 */
@Composable
fun HongbaoCounter(
    current: Int,
    total: Int,
    fontScale: Float,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .size(51.dp * fontScale),
        contentAlignment=Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_hongbao_progress),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
        AppText(
            text = "$current/$total",
            style = TextStyle(
                fontFamily = AppFonts.fontFamily,
                fontSize = getAppStyle().fontSize.small,
                fontWeight = FontWeight.Bold
            ),
            color = getAppStyle().textPrimary,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 3.dp * fontScale)
        )
    }
}

/**
 * Which icon shows depends only on isOn, so the image updates after the caller's state changes,
 * not on the tap itself. The box takes its size from the 40dp × fontScale icon.
 */
@Composable
fun MusicToggleButton(
    isOn: Boolean,
    fontScale: Float,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // remember keeps one interaction source across recompositions. Passing it with a null
    // indication removes the ripple while the click still works.
    val interaction = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClick = { onClick() }
            ),
        contentAlignment=Alignment.Center
    ) {
        Image(
            painter = painterResource(if (isOn) R.drawable.ic_music_on else R.drawable.ic_music_off),
            contentDescription = null,
            modifier = Modifier.size(40.dp * fontScale),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * The 38dp touch box and the 30dp icon are fixed sizes, unlike the other controls here, which
 * scale by fontScale.
 */
@Composable
fun QuestionBackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val interaction = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .size(38.dp)
            .clickable(
                interactionSource = interaction,
                indication = null, // 去除点击波纹
                onClick = { onClick() }
            ),
        contentAlignment=Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "返回",
            modifier = Modifier.size(30.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * The card is 135dp × fontScale tall. Its inner padding is uneven (42dp start, 16dp end, 10dp top,
 * 16dp bottom), all scaled by fontScale.
 */
@Composable
fun QuestionCard(
    text: String,
    isVisible: Boolean,
    fontScale: Float,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(135.dp * fontScale),
        contentAlignment=Alignment.Center
    ) {
        Image(painterResource(R.drawable.bg_question_card), null, Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 42.dp * fontScale,
                    top = 10.dp * fontScale,
                    end = 16.dp * fontScale,
                    bottom = 16.dp * fontScale
                ),
            contentAlignment = Alignment.Center
        ) {
            // ⭐ 加载态
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The spinner and the text share the same centered box. Their visible conditions
                // never overlap, so at most one is shown at a time.
                CircularProgressIndicator(modifier = Modifier.size(32.dp * fontScale))
            }

            // ⭐ 题目文字淡入
            AnimatedVisibility(
                visible = !isVisible && text.isNotEmpty(),
                enter = fadeIn(tween(400)),
                exit = fadeOut()
            ) {
                // The text appears only when loading is finished and the text is not empty. It
                // fades in over 400ms, while the spinner uses the default fade durations.
                AppText(
                    text = text,
                    style = TextStyle(fontSize = getAppStyle().fontSize.small * fontScale),
                    color = getAppStyle().textPrimary
                )
            }
        }
    }
}
