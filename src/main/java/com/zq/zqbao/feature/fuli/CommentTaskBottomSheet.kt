/*
 * Draws a full-screen dialog whose bottom sheet runs a reward-for-review task: it shows rules, a
 * button to open the store, a screenshot picker and a submit button, or else a success or failure
 * result. The sheet keeps no task data of its own; every change, such as a picked or deleted
 * screenshot, goes back through onStateChange as a copy of taskState, and the caller must pass the
 * new state back in. The status in taskState picks one of three bodies. UploadFlowContent,
 * UploadCard, FailedContent and SuccessContent build those bodies from the shared RuleLine,
 * SheetButton, TitleTag and DiamondDot pieces.
 */
package com.zq.zqbao.feature.fuli

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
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
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zq.zqbao.R
import app.theme.AppFonts
import coil3.compose.AsyncImage
import java.util.Locale
import app.ui.text.AppText

/**
 * Hosts the sheet and routes status to a body. The caller handles dismiss, store, submit and
 * retry; the only work done here is picking the screenshot and clearing it.
 */
@Composable
fun CommentTaskBottomSheet(
    taskState: CommentSheetState,
    onStateChange: (CommentSheetState) -> Unit,
    onDismiss: () -> Unit,
    onGoToStore: () -> Unit,
    onSubmit: () -> Unit,
    onRetry: () -> Unit
) {
    // Separate interaction sources let the scrim and the sheet each take clicks with the ripple
    // turned off, so neither shows pressed feedback.
    val scrimInteractionSource = remember { MutableInteractionSource() }
    val contentInteractionSource = remember { MutableInteractionSource() }
    // Held outside the Dialog content and starts false, so the first frame draws square corners
    // and the later flip to true gives the corner animation something to run from.
    val sheetVisible = remember { mutableStateOf(false) }

    // Uses the system content picker; a cancelled pick returns null and leaves the state alone. A
    // picked Uri is stored as a string in screenshotUri, so UploadCard then shows the thumbnail
    // instead of the placeholder.
    val pickScreenshotLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.toString()?.let { string: String -> onStateChange(taskState.copy(screenshotUri = string)) }
        }

    // Platform default width is off so the scrim can fill the screen edge to edge and the sheet
    // can span the full width at the bottom.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // Runs once when the dialog content first composes, switching sheetVisible on so
        // cornerRadius animates from 0 to 16.
        LaunchedEffect(Unit) { sheetVisible.value = true }

        // The animated value is read as dp for the top two corners only; for example, partway
        // through it might be 8f, giving 8.dp top corners.
        val cornerRadius by animateFloatAsState(
            targetValue = if (sheetVisible.value) 16f else 0f,
            label = "cornerRadius"
        )

        // The semi-transparent scrim fills the screen, and a tap on it calls onDismiss, the same
        // as the dialog's own dismiss request.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x80000000))
                .clickable(
                    interactionSource = scrimInteractionSource,
                    indication = null,
                    onClick = onDismiss
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The sheet is a fixed 760dp tall and sits at the bottom through the parent's
            // BottomCenter alignment.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = cornerRadius.dp,
                            topEnd = cornerRadius.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .background(Color.White)
                    .height(760.dp)
                    .clickable(
                        interactionSource = contentInteractionSource,
                        indication = null
                    ) { }
            ) {
                // Scrolls when the chosen body is taller than the fixed sheet less its 24dp top
                // and bottom padding.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 24.dp)
                ) {
                    TitleTag(Modifier.align(alignment = Alignment.CenterHorizontally))

                    Spacer(modifier = Modifier.height(20.dp))

                    // Only ReviewFailed and ReviewSuccess get their own bodies; any other status,
                    // under review included, shows the upload flow, which then disables its
                    // controls for review.
                    val currentStatus = taskState.status
                    if (currentStatus == ReviewStatus.ReviewFailed) {
                        FailedContent(
                            reason = taskState.rejectReason,
                            onRetry = onRetry
                        )
                    } else if (currentStatus == ReviewStatus.ReviewSuccess) {
                        SuccessContent()
                    } else {
                        UploadFlowContent(
                            taskState = taskState,
                            onGoToStore = onGoToStore,
                            onUpload = { pickScreenshotLauncher.launch(input = "image/*") },
                            onDelete = { onStateChange(taskState.copy(screenshotUri = null)) },
                            onSubmit = onSubmit
                        )
                    }
                }
            }
        }
    }
}

/**
 * Header badge with a horizontal red-to-orange gradient; the top corners are 4dp and the bottom
 * ones 20dp, so it hangs like a tab.
 */
@Composable
fun TitleTag(modifier: Modifier) {
    val shape = RoundedCornerShape(
        topStart = 4.dp,
        topEnd = 4.dp,
        bottomEnd = 20.dp,
        bottomStart = 20.dp
    )

    Box(
        modifier = modifier
            .width(147.dp)
            .height(40.dp)
            .clip(shape)
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFEA5247),
                        Color(0xFFEF954F)
                    )
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The diamond dots on both sides use the same cream colour as the label, so the row
            // reads as one ornament.
            DiamondDot()
            AppText(
                text = "评论有奖",
                style = TextStyle(
                    fontFamily = AppFonts.fontFamily,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Black
                ),
                color = Color(0xFFFFF7DC)
            )
            DiamondDot()
        }
    }
}

/**
 * Lays out, top to bottom, the rules box, the store button, the screenshot card and the submit
 * button, and passes each callback straight through.
 */
@Composable
fun UploadFlowContent(
    taskState: CommentSheetState,
    onGoToStore: () -> Unit,
    onUpload: () -> Unit,
    onDelete: () -> Unit,
    onSubmit: () -> Unit
) {
    AppText(
        text = "活动规则",
        style = TextStyle(
            fontFamily = AppFonts.fontFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        ),
        color = Color(0xFF333333)
    )
    Spacer(modifier = Modifier.height(8.dp))

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFFEF2E4))
            .padding(14.dp, 12.dp)
    ) {
        // The market name is put into the reward sentence; whatever marketName holds is shown as
        // it is.
        AppText(
            text = taskState.marketName.let { name ->
                "在${name}发表优质评论，上传截图即可获得奖励！奖励将在审核通过后3个工作日内发放。"
            },
            style = TextStyle(
                fontFamily = AppFonts.fontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp
            ),
            color = Color(0xFF666666)
        )
        Spacer(modifier = Modifier.height(7.dp))

        // The minimum length is raised to at least 1 for display, so a state with 0 or a negative
        // number still shows 1字.
        RuleLine(
            title = "评论需为原创内容，不少于",
            reason = taskState.minCommentLength.coerceAtLeast(minimumValue = 1).let { minCommentLength ->
                "${minCommentLength}字"
            },
            extra = ""
        )
        // Blank reason and extra make RuleLine draw only the title span for this line.
        RuleLine(
            title = "截图需清晰显示应用名称和评论内容",
            reason = "",
            extra = ""
        )
        // Same floor of 1 as the comment length; a monthlyLimit of 0 is shown as 1次.
        RuleLine(
            title = "每位用户每月最多可参与",
            reason = "${taskState.monthlyLimit.coerceAtLeast(minimumValue = 1)}次",
            extra = "活动"
        )
        // Coins are floored at 0, so a negative rewardCoins such as -5 is shown as 0金币.
        RuleLine(
            title = "奖励：",
            reason = "${taskState.rewardCoins.coerceAtLeast(minimumValue = 0)}金币",
            extra = ""
        )
    }

    Spacer(modifier = Modifier.height(18.dp))
    // Always enabled, whatever the review status, so the user can open the store at any time.
    SheetButton(
        text = "前往${taskState.marketName}",
        enabled = true,
        onClick = onGoToStore
    )

    Spacer(modifier = Modifier.height(20.dp))
    AppText(
        text = "上传评论截图",
        style = TextStyle(
            fontFamily = AppFonts.fontFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        ),
        color = Color(0xFF333333)
    )
    Spacer(modifier = Modifier.height(8.dp))

    UploadCard(
        taskState = taskState,
        onUpload = onUpload,
        onDelete = onDelete
    )

    Spacer(modifier = Modifier.height(18.dp))
    // Submitting is blocked while a review is pending or a submit is in flight; the label below
    // only changes for UnderReview, so a state with isSubmitting true but a different status shows
    // the grey button with the reward text.
    val canSubmit = taskState.status != ReviewStatus.UnderReview && !taskState.isSubmitting
    SheetButton(
        text = if (taskState.status == ReviewStatus.UnderReview) {
            // Under review, isSubmitting picks between the "submitting, please wait" text and the
            // "under review, please wait" text.
            if (taskState.isSubmitting) {
                "提交中，请稍候..."
            } else {
                "审核中，请耐心等待"
            }
        } else {
            "上传截图获取${taskState.rewardCoins.coerceAtLeast(minimumValue = 0)}金币"
        },
        enabled = canSubmit,
        onClick = onSubmit
    )
}

/**
 * Shows a dashed upload placeholder when there is no screenshot and a thumbnail with a delete
 * badge when there is one; both sit in a 135dp tinted card.
 */
@Composable
fun UploadCard(
    taskState: CommentSheetState,
    onUpload: () -> Unit,
    onDelete: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(135.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFFEF2E4)),
        contentAlignment = Alignment.TopStart
    ) {
        val uri = taskState.screenshotUri
        // A blank string counts as no screenshot, the same as null.
        if (uri.isNullOrBlank()) {
            // The tap target fills the whole card, not just the dashed box, so a tap anywhere on
            // the empty card opens the picker.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onUpload),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.76f)
                        .height(95.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0x267F7F7F))
                        .drawBehind {
                            // Dashed outline around the upload area
                            drawRoundRect(
                                color = Color(0xFFFF4202),
                                style = Stroke(
                                    width = 1.dp.toPx(),
                                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 8f))
                                ),
                                cornerRadius = CornerRadius(8.dp.toPx())
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        AppText(
                            text = "点击上传截图",
                            style = TextStyle(
                                fontFamily = AppFonts.fontFamily,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal
                            ),
                            color = Color(0xFF666666)
                        )
                        Spacer(Modifier.height(6.dp))
                        // With no formats given the hint shows JPG/PNG. Otherwise each format is
                        // upper-cased with Locale.ROOT, so ["jpg","webp"] becomes JPG/WEBP the
                        // same way on every device locale.
                        val formats = if (taskState.imageFormats.isEmpty()) {
                            "JPG/PNG"
                        } else {
                            taskState.imageFormats.joinToString("/") { format ->
                                format.uppercase(
                                    locale = Locale.ROOT
                                )
                            }
                        }
                        val maxSizeMb = taskState.imageMaxSizeMb
                        // A size below 1, such as 0, is shown as 1MB so the hint never says 0MB.
                        val safeMaxSize = if (maxSizeMb < 1) 1 else maxSizeMb
                        AppText(
                            text = "支持${formats}格式，单张不超过${safeMaxSize}MB",
                            style = TextStyle(
                                fontFamily = AppFonts.fontFamily,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal
                            ),
                            color = Color(0xFF666666)
                        )
                    }
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 20.dp, top = 24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The thumbnail is stretched to a fixed 73×87dp; while a review is pending its
                // click is disabled, and otherwise a tap opens the picker again to replace the
                // image.
                AsyncImage(
                    model = uri,
                    contentDescription = "已上传截图",
                    modifier = Modifier
                        .width(73.dp)
                        .height(87.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(enabled = taskState.status != ReviewStatus.UnderReview) {
                            // The status is checked again inside the handler, so the picker opens
                            // only when the status is not UnderReview at the time of the click.
                            if (taskState.status != ReviewStatus.UnderReview) onUpload()
                        },
                    contentScale = ContentScale.FillBounds
                )

                // The delete badge is hidden while under review, so the screenshot cannot be
                // removed during a pending review.
                if (taskState.status != ReviewStatus.UnderReview) {
                    Image(
                        painter = painterResource(id = R.drawable.flg),
                        contentDescription = "删除截图",
                        modifier = Modifier
                            .size(16.dp)
                            .offset(x = 65.dp, y = (-12).dp)
                            .clickable(onClick = onDelete),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
    }
}

/**
 * Result screen for a passed review: a centred image and the text "review passed, reward issued".
 * It has no button, so the sheet can only be closed by a scrim tap or a dismiss.
 */
@Composable
fun SuccessContent() {
    Spacer(modifier = Modifier.height(14.dp))

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.fls),
            contentDescription = "审核成功",
            modifier = Modifier.size(180.dp, 124.dp),
            contentScale = ContentScale.FillBounds
        )
    }

    Spacer(modifier = Modifier.height(36.dp))
    AppText(
        text = "审核成功，奖励已发放",
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            fontFamily = AppFonts.fontFamily,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        ),
        color = Color(0xFF333333),
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(30.dp))
}

/**
 * Result screen for a failed review, with the reason and a resubmit button that only calls
 * onRetry. Any state change on retry is left to the caller.
 */
@Composable
fun FailedContent(
    reason: String,
    onRetry: () -> Unit
) {
    Spacer(modifier = Modifier.height(14.dp))

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.flf),
            contentDescription = "审核失败",
            modifier = Modifier.size(180.dp, 124.dp),
            contentScale = ContentScale.FillBounds
        )
    }

    Spacer(modifier = Modifier.height(32.dp))
    AppText(
        text = "审核失败",
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            fontFamily = AppFonts.fontFamily,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        ),
        color = Color(0xFF333333),
        textAlign = TextAlign.Center
    )

    Spacer(modifier = Modifier.height(10.dp))
    // A blank or whitespace-only reason falls back to a built-in message asking the user to upload
    // again to the rules.
    val failText = reason.takeIf { it.isNotBlank() }
        ?: "评论截图不符合活动要求，请按规范重新上传后提交。"
    AppText(
        text = failText,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            fontFamily = AppFonts.fontFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 22.sp
        ),
        color = Color(0xFF666666),
        textAlign = TextAlign.Center,
        maxLines = 2,
        overflow = TextOverflow.Clip
    )

    Spacer(modifier = Modifier.height(51.dp))
    SheetButton(
        text = "重新提交",
        enabled = true,
        onClick = onRetry
    )
}

/**
 * One bullet line in the rules box, built from three spans: an orange title, a green reason and an
 * orange extra. Blank reason or extra spans are skipped, so a line can be just the title.
 */
@Composable
fun RuleLine(
    title: String,
    reason: String,
    extra: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A 6dp square with 3dp corners is a circle; the 7dp top padding lowers it to line up with
        // the first 20sp text line, since the row aligns to Top.
        Box(
            modifier = Modifier
                .padding(top = 7.dp)
                .size(6.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(color = Color(0xFFFF4202))
        )

        Spacer(modifier = Modifier.width(8.dp))

        val annotated = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color(0xFFFF4202),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            ) {
                append(title)
            }

            if (reason.isNotBlank()) {
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF35C759),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                ) {
                    append(reason)
                }
            }

            if (extra.isNotBlank()) {
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFFFF4202),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                ) {
                    append(extra)
                }
            }
        }

        // Font family is set both as a parameter and in the style; span sizes and colours come
        // from the annotated string, while the style only adds line height.
        Text(
            text = annotated,
            fontFamily = AppFonts.fontFamily,
            style = TextStyle(
                fontFamily = AppFonts.fontFamily,
                lineHeight = 20.sp,
            )
        )
    }

    // The spacer is emitted after the Row into the caller's Column, so it adds 6dp between bullet
    // lines.
    Spacer(modifier = Modifier.height(6.dp))
}

/**
 * Full-width pill button: a 22dp radius on a 44dp height gives fully round ends. When disabled it
 * turns flat grey with dark text and stops taking clicks.
 */
@Composable
fun SheetButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val background = if (enabled) {
        Brush.horizontalGradient(listOf(Color(0xFFFF4202), Color(0xFFFFB14D)))
    } else {
        // A two-stop gradient of one colour keeps background a Brush in both branches.
        Brush.horizontalGradient(listOf(Color(0xFFDDDDDD), Color(0xFFDDDDDD)))
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(background)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        AppText(
            text = text,
            style = TextStyle(
                fontFamily = AppFonts.fontFamily,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            ),
            color = if (enabled) Color.White else Color(0xFF333333)
        )
    }
}

/**
 * An 8dp square rotated 45 degrees, drawn as a diamond.
 */
@Composable
fun DiamondDot() {
    Box(
        modifier = Modifier
            .size(8.dp)
            .rotate(45f)
            .background(Color(0xFFFFF7DC))
    )
}
