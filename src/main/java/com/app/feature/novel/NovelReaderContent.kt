/*
 * Lays out the novel reader screen inside a constraint-aware box. Max width and height decide
 * landscape versus portrait sizing, and a centered column stacks the top bar, a body and a
 * position line; the body is a special loading page, a vertically scrolled chapter, or an animated
 * paged view with drag preview. Overlays are drawn after the column, gated on their flags: tap
 * zones, menu panel, catalog, guide, bottom banners and selection popup. Callbacks are remembered
 * objects holding the caller's MutableState holders, so child events write back into shared state
 * and trigger recomposition.
 */
package com.app.feature.novel

import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import callbacks.StateAction
import callbacks.ViewModelAction
import callbacks.ViewModelFunction
import com.fendano.ysmfxs.feature.auth.StateSetter
import kotlinx.coroutines.CoroutineScope
import pages.PageComposable
import pages.PageKeyFunction
import transitions.PageTransitionSpec
import kotlin.math.min

/**
 * 阅读器主内容区域（BoxWithConstraints 内部）：
 * 标题栏 + 正文分发 + 页码，以及点击热区、菜单面板、目录、引导层、底部横幅与选区弹窗。
 */
@Composable
internal fun BoxWithConstraintsScope.NovelReaderContent(
    bannerAdHeight: Float,
    showBannerAd: Boolean,
    bannerAdEnabled: Boolean,
    isScrollMode: Boolean,
    isLoading: Boolean,
    tapZonesEnabled: Boolean,
    menuVisible: MutableState<Boolean>,
    readerTheme: ReaderSettings,
    settingsPanelVisible: MutableState<Boolean>,
    stylePanelVisible: MutableState<Boolean>,
    pageTurnRequest: MutableIntState,
    pendingChapterState: MutableState<*>,
    chapterIndex: Int,
    scrollIndexState: MutableIntState,
    scrollOffsetState: MutableIntState,
    pageIndex: Int,
    viewModel: NovelViewModel,
    book: NovelBook,
    pages: List<*>,
    autoTurnChapterEnabled: Boolean,
    autoScrollState: MutableState<Boolean>,
    onChapterFinished: () -> Unit,
    hasNextPage: Boolean,
    bookmarks: Set<Int>,
    pageTurnCounter: MutableIntState,
    autoNextEnabled: Boolean,
    bannerAdState: State<NovelBannerAdUiState>,
    catalogVisible: MutableState<Boolean>,
    guideVisible: State<Boolean>,
    selectionPopup: ReaderSelectionPopup?,
    chapter: NovelChapter,
    isBookmarked: Boolean,
    onHeaderAction: () -> Unit,
    onBack: () -> Unit,
    specialPage: ReaderSpecialPage,
    isContentReady: Boolean,
    chapterCount: Int,
    selectionActiveState: MutableState<*>,
    selectionStartState: MutableState<Offset?>,
    selectionEndState: MutableState<Offset?>,
    titleStyle: TextStyle,
    contentStyle: TextStyle,
    containerSize: MutableState<IntSize>,
    hasPages: Boolean,
    currentPage: ReaderPageUi,
    pageAnimationSettings: ReaderSettings,
    nextPage: ReaderPageUi?,
    previousPage: ReaderPageUi?,
    pageTurnDirection: MutableIntState,
    dragOffset: MutableState<Float>,
    readProgress: Float,
    menuPanelState: MutableState<*>,
    primaryOptionEnabled: Boolean,
    secondaryOptionEnabled: Boolean,
    activity: Activity?,
    seekChapterState: MutableIntState,
    catalogScrollIndex: Int,
    onPopupAction: (Any?) -> Unit,
    popupSizeState: MutableState<IntSize>
) {
    // Raw dp width as a Float, used by the min() caps for the sheet width here and the menu panel
    // width further down.
    val maxWidthValue = maxWidth.value
    // 宽度大于高度视为横屏
    val isLandscape = maxWidth > maxHeight
    // In landscape the column width is capped. A 1000dp width gives min(820, 860) = 820dp, and a
    // 1200dp width gives min(984, 860) = 860dp. Portrait uses Dp.Unspecified, so widthIn applies
    // no cap.
    val maxSheetWidth = if (isLandscape) min(0.82f * maxWidthValue, 860f).dp else Dp.Unspecified
    val horizontalPadding = (if (isLandscape) 16 else 26).dp
    val topPadding = (if (isLandscape) 4f else 12f).dp
    val headerSpacing = (if (isLandscape) 8f else 24f).dp
    val bannerHeight = bannerAdHeight.dp
    // The portrait banner needs both conditions. The landscape banner is handled by its own branch
    // at the end, so orientation alone decides which banner block runs.
    val showBottomBanner = !isLandscape && bannerAdEnabled
    // 开启横幅时在底部为横幅预留高度
    val contentBottomPadding = if (bannerAdEnabled) {
        // The banner case is checked before orientation, so landscape with a banner also reserves
        // 8dp plus the banner. For example, bannerAdHeight 50 gives 58dp.
        8.dp + bannerHeight
    } else if (isLandscape) {
        8.dp
    } else {
        28.dp
    }
    // Sets where the tap zones stop above the bottom edge. Portrait with a 50dp banner gives
    // 174dp, portrait without one gives 108dp, and landscape gives 72dp plus any banner height.
    val tapZoneBottomPadding = if (isLandscape) {
        if (bannerAdEnabled) 72.dp + bannerHeight else 72.dp
    } else {
        if (bannerAdEnabled) 124.dp + bannerHeight else 108.dp
    }

    // The body child uses weight(1f), so the top bar, spacer and position text keep their natural
    // height and the body fills whatever height remains.
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxHeight()
            .widthIn(max = maxSheetWidth)
            .statusBarsPadding()
            .padding(horizontal = horizontalPadding)
            .padding(top = topPadding, bottom = contentBottomPadding)
    ) {
        // While loading, the top bar shows an empty title instead of chapter.title.
        val headerTitle = if (isLoading) "" else chapter.title
        // These two have no remember keys, so they are built once and keep the selection holders
        // passed on first composition.
        val onSelectionStart = remember { ReaderPointerCallback(selectionActiveState, selectionStartState, 1) }
        val onSelectionEnd = remember { ReaderPointerCallback(selectionActiveState, selectionEndState, 0) }
        // Rebuilt whenever the view model, the book or the header callback changes.
        val openAction = remember(viewModel, book, onHeaderAction) {
            ReaderOpenAction(viewModel, book, onHeaderAction, 1)
        }
        // Keyed on the chapter and page positions, so a new navigation object is built after each
        // page or chapter change and acts on the current values.
        val chapterAction = remember(
            viewModel, book, chapterIndex, isScrollMode, pageIndex,
            autoTurnChapterEnabled, autoScrollState, onChapterFinished
        ) {
            ReaderChapterNavigation(
                viewModel, book, chapterIndex, isScrollMode, pageIndex,
                autoTurnChapterEnabled, onChapterFinished, autoScrollState, 1
            )
        }
        // Takes the catalog, menu and panel visibility holders, so toggles made from the header
        // write straight into the caller's state.
        val headerToggle = remember(
            viewModel, book, chapterIndex, isScrollMode, pageIndex,
            catalogVisible, menuVisible, stylePanelVisible, settingsPanelVisible
        ) {
            ReaderHeaderToggle(
                viewModel, book, chapterIndex, isScrollMode, pageIndex,
                catalogVisible, menuVisible, stylePanelVisible, settingsPanelVisible
            )
        }
        // The top bar uses the palette's secondary text color and receives the callbacks built
        // above.
        ReaderTopBar(
            headerTitle,
            readerTheme.palette.secondaryText,
            isBookmarked,
            onSelectionStart,
            onSelectionEnd,
            openAction,
            onBack,
            chapterAction,
            headerToggle
        )
        Spacer(Modifier.height(headerSpacing))

        // Branch order matters: loading wins over the reading mode, then scroll mode, and only
        // otherwise is the paged view shown.
        if (isLoading) {
            // Rebuilt when the special page changes, so the page content follows the current
            // loading state.
            val pageFactory = remember(viewModel, specialPage) { ReaderSpecialPageFactory(viewModel, specialPage) }
            val pageAction = remember(
                pendingChapterState, isLoading, viewModel, book, chapterIndex, isScrollMode, pages,
                scrollIndexState, scrollOffsetState, pageIndex, autoTurnChapterEnabled, autoScrollState,
                onChapterFinished
            ) {
                // Gets the scroll index and offset holders and the pending chapter holder, so
                // actions from the special page can reposition the reader.
                ReaderSpecialPageAction(
                    chapterIndex, pageIndex, scrollIndexState, scrollOffsetState, pendingChapterState,
                    autoScrollState, book, viewModel, pages, onChapterFinished, isLoading, isScrollMode,
                    autoTurnChapterEnabled
                )
            }
            ReaderSpecialPageContent(
                specialPage,
                readerTheme,
                pageFactory,
                pageAction,
                Modifier.weight(1f).fillMaxWidth()
            )
        } else if (isScrollMode) {
            if (!isContentReady) {
                // Fills the same weight(1f) slot the chapter text would use.
                ReaderLoadingContent(readerTheme, Modifier.weight(1f).fillMaxWidth())
            } else {
                // 滚动模式：整章正文竖向滚动，点击交给手势处理
                val tapHandler = remember(
                    menuVisible, viewModel, book, chapterIndex, isScrollMode, pageIndex,
                    settingsPanelVisible, stylePanelVisible
                ) {
                    // Receives the menu and panel visibility holders, which is how a tap in scroll
                    // mode can open or close the menu.
                    ReaderScrollTapHandler(
                        viewModel, book, chapterIndex, isScrollMode, pageIndex,
                        menuVisible, settingsPanelVisible, stylePanelVisible
                    )
                }
                // pointerInput is keyed on menuVisible.value and tapHandler, so the gesture block
                // restarts when the menu opens or closes or when the handler is rebuilt. The
                // scroll position comes from rememberScrollState here and is separate from
                // scrollIndexState and scrollOffsetState.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .pointerInput(menuVisible.value, tapHandler)
                ) {
                    // The title and the whole chapter content are laid out as two Text elements
                    // and scrolled together.
                    Text(chapter.title, color = readerTheme.palette.text, style = titleStyle)
                    Spacer(Modifier.height(24.dp))
                    Text(chapter.content, color = readerTheme.palette.text, style = contentStyle)
                }
            }
        } else {
            // 翻页模式：记录容器尺寸用于拖动预览
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clipToBounds()
                    .onSizeChanged(remember { StateSetter(containerSize, 10) })
            ) {
                // The StateSetter passed to onSizeChanged writes the measured size into
                // containerSize; the drag preview below reads its width.
                if (!isContentReady) {
                    ReaderLoadingContent(readerTheme, Modifier.fillMaxSize())
                } else if (hasPages) {
                    // Rebuilt only when the animation settings change; the pageTurnDirection
                    // holder is passed in rather than its value.
                    val transitionSpec = remember(pageAnimationSettings) {
                        PageTransitionSpec(15, pageAnimationSettings, pageTurnDirection)
                    }
                    // Remembered with no keys, so the same key function serves every page change.
                    val contentKey = remember { PageKeyFunction(28) }
                    // Not remembered, so a new content lambda object is created on each
                    // composition with the current theme.
                    val pageContent = PageComposable(readerTheme, 2)
                    // A transition runs when currentPage changes to a page whose contentKey
                    // differs from the shown one.
                    AnimatedContent(
                        targetState = currentPage,
                        modifier = Modifier.fillMaxSize(),
                        transitionSpec = transitionSpec,
                        label = "readerPage",
                        contentKey = contentKey
                    ) { page ->
                        pageContent.invoke(this, page, currentComposer, 0)
                    }
                } else {
                    // With no pages, the area is filled with the theme background so the box is
                    // never transparent.
                    Box(Modifier.fillMaxSize().background(readerTheme.palette.background))
                }

                // 拖动中：向左拖预览下一页，向右拖预览上一页
                if (dragOffset.value != 0f && containerSize.value.width > 0) {
                    // Drawn after the animated content, so it sits on top within the Box. A
                    // negative offset means a leftward drag and previews nextPage; for example,
                    // dragOffset -120 with width 1080 shows nextPage. The width check keeps it
                    // from drawing before the first measurement.
                    ReaderDragPreview(
                        currentPage,
                        if (dragOffset.value < 0f) nextPage else previousPage,
                        readerTheme,
                        dragOffset.value,
                        containerSize.value.width,
                        Modifier.fillMaxSize()
                    )
                }
                // 拖向没有可翻的页时提示已到首页/末页
                if (dragOffset.value != 0f && (if (dragOffset.value < 0f) nextPage else previousPage) == null) {
                    // Checked separately from the preview, so the hint can appear even before a
                    // width is known. For example, dragging right on a page whose previousPage is
                    // null shows the second text.
                    ReaderEdgeHint(
                        if (dragOffset.value < 0f) "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u9875" else "\u5df2\u7ecf\u662f\u7b2c\u4e00\u9875",
                        readerTheme,
                        Modifier.align(Alignment.Center)
                    )
                }
            }
            // Shown only in paged mode. For example, chapterIndex 2 of 10 chapters and pageIndex 4
            // of 12 pages gives 3/10 and 5/12, joined by a dot.
            Text(
                text = "${chapterIndex + 1}/$chapterCount  \u00b7  ${pageIndex + 1}/${pages.size}",
                modifier = Modifier.fillMaxWidth(),
                color = readerTheme.palette.secondaryText,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }

        // Outside the body branches, so it also shows while loading whenever isScrollMode is true;
        // in that case the paged position line is not drawn.
        if (isScrollMode) {
            Text(
                text = "${chapterIndex + 1}/$chapterCount  \u00b7  \u4e0a\u4e0b\u6ed1\u52a8\u9605\u8bfb",
                modifier = Modifier.fillMaxWidth(),
                color = readerTheme.palette.secondaryText,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    // 点击翻页热区：仅翻页模式且无目录、引导遮挡时显示
    if (!catalogVisible.value && !isScrollMode && !isLoading && !guideVisible.value) {
        // Besides the conditions above, tap zones also need tapZonesEnabled.
        if (tapZonesEnabled) {
            // Tap zones start 64dp (landscape) or 84dp (portrait) below the top and end
            // tapZoneBottomPadding above the bottom.
            val tapZoneTopPadding = (if (isLandscape) 64 else 84).dp
            val onPreviousTap = remember(
                menuVisible, readerTheme, settingsPanelVisible, stylePanelVisible, tapZonesEnabled,
                pageTurnRequest, isLoading, pendingChapterState, isScrollMode, chapterIndex,
                scrollIndexState, scrollOffsetState, pageIndex, viewModel, book
            ) {
                // Writes page turns through pageTurnRequest and pageTurnDirection and can move to
                // an earlier chapter via the pending chapter and scroll holders.
                ReaderPreviousTapAction(
                    readerTheme, menuVisible, settingsPanelVisible, stylePanelVisible, tapZonesEnabled,
                    isLoading, isScrollMode, chapterIndex, pageIndex, viewModel, book, pageTurnRequest,
                    pageTurnDirection, pendingChapterState, scrollIndexState, scrollOffsetState
                )
            }
            val onCenterTap = remember(
                menuVisible, viewModel, book, chapterIndex, isScrollMode, pageIndex,
                settingsPanelVisible, stylePanelVisible
            ) {
                // Gets only the menu and panel holders, so the center tap works on visibility
                // rather than on page position.
                ReaderCenterTapAction(
                    viewModel, book, chapterIndex, isScrollMode, pageIndex,
                    menuVisible, settingsPanelVisible, stylePanelVisible
                )
            }
            // The longest key list here; any change in page state, bookmarks, hasNextPage or the
            // auto-turn flags builds a new next-tap object.
            val onNextTap = remember(
                menuVisible, readerTheme, settingsPanelVisible, stylePanelVisible, tapZonesEnabled,
                pageTurnRequest, isLoading, pendingChapterState, viewModel, book, chapterIndex,
                isScrollMode, pages, scrollIndexState, scrollOffsetState, pageIndex,
                autoTurnChapterEnabled, autoScrollState, onChapterFinished, hasNextPage, bookmarks,
                pageTurnCounter, autoNextEnabled
            ) {
                ReaderNextTapAction(
                    chapterIndex, pageIndex, pageTurnRequest, pageTurnDirection, scrollIndexState,
                    scrollOffsetState, pageTurnCounter, menuVisible, settingsPanelVisible,
                    stylePanelVisible, pendingChapterState, autoScrollState, book, viewModel,
                    readerTheme, pages, bookmarks, onChapterFinished, tapZonesEnabled, isLoading,
                    isScrollMode, hasNextPage, autoTurnChapterEnabled, autoNextEnabled
                )
            }
            // The three callbacks map to the previous, center and next zones in this order.
            ReaderTapZones(tapZoneTopPadding, tapZoneBottomPadding, onPreviousTap, onCenterTap, onNextTap)
        }
    }

    // 菜单面板
    if (menuVisible.value) {
        // zIndex 12 puts the menu above the banners at 4 and below the catalog at 14 and the guide
        // at 16.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .zIndex(12f)
        ) {
            // 拦截面板区域的点击，避免穿透到正文
            Box(
                Modifier
                    .matchParentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember { ReaderClickConsumer(6) }
                    )
            )
            val menuTitle = chapter.title
            // For example, readProgress 0.456 gives 45; values outside 0 to 1 are clamped, so 1.2
            // gives 100.
            val progressPercent = (100 * readProgress).toInt().coerceIn(0, 100)
            // Combines percent, one-based chapter position and one-based page position into a
            // single label.
            val progressText =
                "$progressPercent% \u00b7 \u7b2c${chapterIndex + 1}/$chapterCount \u7ae0 \u00b7 ${pageIndex + 1}/${pages.size}\u9875"
            // Mapped again on every recomposition of this block while the menu is open.
            val chapterTitles = book.chapters.map { it.title }

            val onChapterMenu = remember(viewModel, book, chapterIndex, catalogVisible) {
                // Takes the catalogVisible holder, so this action can open the catalog.
                ReaderMenuChapterAction(viewModel, book, chapterIndex, catalogVisible)
            }
            val onPageMenu = remember(
                menuPanelState, pageTurnRequest, menuVisible, settingsPanelVisible, stylePanelVisible,
                pendingChapterState, chapterIndex, scrollIndexState, scrollOffsetState, viewModel
            ) {
                // Besides the page-turn holders, it holds menuPanelState and the menu and panel
                // visibility holders.
                ReaderMenuPageAction(
                    chapterIndex, viewModel, menuPanelState, pageTurnRequest, menuVisible,
                    settingsPanelVisible, stylePanelVisible, pendingChapterState, pageTurnDirection,
                    scrollIndexState, scrollOffsetState
                )
            }
            val onMainMenu = remember(
                menuPanelState, menuVisible, settingsPanelVisible, stylePanelVisible, isLoading,
                tapZonesEnabled, pageTurnRequest, pendingChapterState, viewModel, book, chapterIndex,
                isScrollMode, pages, scrollIndexState, scrollOffsetState, pageIndex,
                autoTurnChapterEnabled, autoScrollState, onChapterFinished, hasNextPage, bookmarks,
                pageTurnCounter, autoNextEnabled, primaryOptionEnabled, secondaryOptionEnabled, activity
            ) {
                // Collects almost every piece of reader state, including activity, which may be
                // null.
                ReaderMenuMainAction(
                    isLoading, autoNextEnabled, primaryOptionEnabled, viewModel, menuPanelState,
                    menuVisible, settingsPanelVisible, stylePanelVisible, pageTurnDirection,
                    tapZonesEnabled, isScrollMode, hasNextPage, bookmarks, chapterIndex, pageIndex,
                    pages, book, pageTurnRequest, pendingChapterState, scrollIndexState,
                    scrollOffsetState, autoTurnChapterEnabled, onChapterFinished, autoScrollState,
                    pageTurnCounter, secondaryOptionEnabled, activity
                )
            }
            val onToggleSettings = remember(viewModel, settingsPanelVisible, book, chapterIndex, stylePanelVisible) {
                // The same type as the style toggle below, but with the two panel holders in the
                // opposite order and a different trailing argument.
                ReaderPanelToggle(viewModel, book, chapterIndex, settingsPanelVisible, stylePanelVisible, 1)
            }
            val onThemeMenu = remember(viewModel, readerTheme, book, chapterIndex) {
                // The same type as onChapterMenu, built with readerTheme in place of the catalog
                // holder.
                ReaderMenuChapterAction(viewModel, readerTheme, book, chapterIndex)
            }
            val onToggleStyle = remember(viewModel, stylePanelVisible, book, chapterIndex, settingsPanelVisible) {
                ReaderPanelToggle(viewModel, book, chapterIndex, stylePanelVisible, settingsPanelVisible, 0)
            }
            val onChapterValue = remember(viewModel, book, chapterIndex) {
                // Built from viewModel, book and chapterIndex, and rebuilt when any of them
                // changes.
                androidx.compose.runtime.h_2(viewModel, book, chapterIndex)
            }
            // Remembered with no keys, so it is created once.
            val onMenuValue = remember { PageKeyFunction(27) }
            val onSeekChapter = remember(
                chapterCount, book, viewModel, chapterIndex, pendingChapterState,
                scrollIndexState, scrollOffsetState, seekChapterState
            ) {
                // Holds seekChapterState along with the pending chapter and scroll holders, so a
                // seek can move the reader to another chapter.
                ReaderChapterSeek(
                    book, viewModel, chapterIndex, chapterCount, pageTurnDirection,
                    pendingChapterState, scrollIndexState, scrollOffsetState, seekChapterState
                )
            }
            // Rebuilt only when the view model changes.
            val onViewModelAction = remember(viewModel) { ViewModelFunction(viewModel) }
            // Panel visibility is passed as plain Booleans read here, so this block recomposes
            // whenever either holder changes.
            ReaderMenuPanel(
                readerTheme,
                menuTitle,
                progressText,
                readProgress,
                chapterCount,
                chapterTitles,
                settingsPanelVisible.value,
                stylePanelVisible.value,
                onChapterMenu,
                onPageMenu,
                onMainMenu,
                onToggleSettings,
                onThemeMenu,
                onToggleStyle,
                onChapterValue,
                onMenuValue,
                onSeekChapter,
                onViewModelAction,
                isLandscape,
                Modifier
                    .align(Alignment.BottomCenter)
                    .widthIn(max = if (isLandscape) min(0.88f * maxWidthValue, 760f).dp else Dp.Unspecified)
            )
        }
    }

    // 目录
    if (catalogVisible.value) {
        // zIndex 14 places the catalog above the menu panel.
        Box(modifier = Modifier.zIndex(14f)) {
            // Rebuilt only when the catalogVisible holder object changes.
            val onCatalogDismiss = remember(catalogVisible) { StateAction(catalogVisible, 25) }
            val onCatalogSelect = remember(
                viewModel, book, chapterIndex, pendingChapterState,
                scrollIndexState, scrollOffsetState, catalogVisible
            ) {
                // Gets the pending chapter and scroll holders plus catalogVisible, so a selection
                // can jump chapters and hide the sheet.
                ReaderCatalogSelect(
                    viewModel, book, chapterIndex, pageTurnDirection, pendingChapterState,
                    scrollIndexState, scrollOffsetState, catalogVisible
                )
            }
            // catalogScrollIndex sets the sheet's starting scroll position.
            ReaderCatalogSheet(book, chapterIndex, catalogScrollIndex, isLandscape, onCatalogDismiss, onCatalogSelect)
        }
    }

    // 操作引导遮罩
    if (guideVisible.value && !isScrollMode && !catalogVisible.value && !autoScrollState.value && !isLoading) {
        // The guide is hidden in scroll mode, while the catalog is open, during auto-scroll and
        // while loading; it draws at zIndex 16.
        val onGuideAction = remember(viewModel) { ViewModelAction(viewModel) }
        ReaderGuideOverlay(Modifier.zIndex(16f), onGuideAction)
    }

    // 竖屏底部横幅
    if (showBottomBanner) {
        // Reading requestId here means a new request recomposes this block and restarts the effect
        // below.
        val bannerRequestId = bannerAdState.value.requestId
        // The remembered effect object is cast to a suspend lambda so LaunchedEffect can run it;
        // the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        val bannerEffect = remember(bannerAdState, menuVisible, catalogVisible, guideVisible) {
            ReaderBannerEffect(bannerAdState, menuVisible, catalogVisible, guideVisible, null)
        } as suspend CoroutineScope.() -> Unit
        // Restarts when the request id changes, or when bannerEffect is rebuilt because one of its
        // keys changed.
        LaunchedEffect(bannerRequestId, bannerEffect)
        // zIndex 4 keeps the banner under the menu, catalog and guide overlays.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .zIndex(4f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // When showBannerAd is false, a Spacer of the same height keeps the reserved space in
            // place.
            if (showBannerAd) {
                // The portrait callbacks pass 0 as their last argument, where the landscape branch
                // passes 1.
                val onBannerEvent = remember(viewModel, bannerAdState) { ReaderBannerCallback(viewModel, bannerAdState, 0) }
                val onBannerAction = remember(viewModel, bannerAdState) { ReaderBannerAction(viewModel, bannerAdState, 0) }
                ReaderBannerAd(
                    bannerAdState.value.requestId,
                    onBannerEvent,
                    onBannerAction,
                    Modifier.fillMaxWidth(),
                    bannerHeight
                )
            } else {
                Spacer(Modifier.fillMaxWidth().height(bannerHeight))
            }
        }
    }

    // 横屏底部横幅
    if (isLandscape && bannerAdEnabled) {
        // Mirrors the portrait banner block but runs ReaderWideBannerEffect; it is still gated on
        // bannerAdEnabled but not on showBottomBanner.
        val bannerRequestId = bannerAdState.value.requestId
        @Suppress("UNCHECKED_CAST")
        val bannerEffect = remember(bannerAdState, menuVisible, catalogVisible, guideVisible) {
            ReaderWideBannerEffect(bannerAdState, menuVisible, catalogVisible, guideVisible, null)
        } as suspend CoroutineScope.() -> Unit
        LaunchedEffect(bannerRequestId, bannerEffect)
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .zIndex(4f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            if (showBannerAd) {
                // The landscape callbacks pass 1 as their last argument, where the portrait branch
                // passes 0.
                val onBannerEvent = remember(viewModel, bannerAdState) { ReaderBannerCallback(viewModel, bannerAdState, 1) }
                val onBannerAction = remember(viewModel, bannerAdState) { ReaderBannerAction(viewModel, bannerAdState, 1) }
                ReaderBannerAd(
                    bannerAdState.value.requestId,
                    onBannerEvent,
                    onBannerAction,
                    Modifier.fillMaxWidth(),
                    bannerHeight
                )
            } else {
                // Keeps the banner height reserved when no ad is shown, matching the portrait
                // branch.
                Spacer(Modifier.fillMaxWidth().height(bannerHeight))
            }
        }
    }

    // 选区弹窗
    if (selectionPopup != null) {
        // Drawn last at zIndex 100, above every other layer; the popup size and both selection
        // offsets are read now, so changes to them recompose this overlay.
        ReaderSelectionPopupOverlay(
            selectionPopup,
            popupSizeState.value,
            selectionStartState.value,
            selectionEndState.value,
            onPopupAction,
            Modifier.zIndex(100f)
        )
    }
}
