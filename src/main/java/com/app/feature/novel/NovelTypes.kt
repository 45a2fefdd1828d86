package com.app.feature.novel

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Log tag of the novel home, search and detail requests. */
const val NOVEL_HOME_LOG_TAG = "NovelHome"

/** Readership the home, ranking and search requests are filtered by. */
enum class Audience(val title: String) { ALL("全部"), MALE("男生"), FEMALE("女生") }

/** Ranking list kinds; the backend names them in `NovelRepository.typeName`. */
enum class NovelRankingKind { Recommend, Hot, New, Finished, Original, Search, Score }

typealias NovelNavState = NovelRankingKind
typealias RankingKind = NovelRankingKind
typealias BookshelfItem = NovelBook
typealias NovelReadRewardConfig = NovelRewardConfig

/** How a book pays reading coins: per chapter read or per minute read. */
enum class RewardMode { Chapter, Minute }

/** Bottom tabs of the novel shell; `Mine` opens the app's own mine page. */
enum class NovelItem(val tab: String) { Home("书城"), Bookshelf("书架"), Mine("我的") }

/** Pages of the novel shell below the tabs. */
enum class NovelTab { Home, Tabs, Detail, Reader }

/** Tabs of the bookshelf page; `key` and `title` name the tab in tracked events. */
enum class BookshelfTab(@JvmField val key: String, @JvmField val title: String) { Shelf("bookshelf", "书架"), History("history", "阅读历史") }

enum class NovelSection { Header, Tabs, Ranking, Recommend, Footer }

enum class NovelDestination { Home, Detail, Reader }

enum class PageTurnMode { Horizontal, Vertical, Cover, None }

enum class ReaderDrawerTab { Chapter, Bookmark }

/** Reader font family choice. */
enum class ThemeMode { System, Serif, Sans }

typealias FontMode = ThemeMode

/** Page flip animation of the reader. */
enum class Orientation(val label: String) { None("无"), Horizontal("左右"), Vertical("上下"), Cover("覆盖") }

typealias FlipMode = Orientation

/** Reader colour themes. */
enum class ReaderTheme(
    val label: String,
    val background: Color,
    val textColor: Color,
    val secondaryTextColor: Color,
    val secondaryColor: Color,
    val accent: Color,
) {
    Paper("纸张", Color(0xFFF6EFDF), Color(0xFF2F2A22), Color(0xFF8A8173), Color(0xFFEDE3CC), Color(0xFFE2A03F)),
    White("白色", Color(0xFFFFFFFF), Color(0xFF222222), Color(0xFF8C8C8C), Color(0xFFF2F2F2), Color(0xFFE2A03F)),
    Green("护眼", Color(0xFFDDEEDC), Color(0xFF23331F), Color(0xFF6F8268), Color(0xFFCCE2CA), Color(0xFF58AA7A)),
    Blue("淡蓝", Color(0xFFDDE8F3), Color(0xFF1F2B38), Color(0xFF6A7B8C), Color(0xFFCBDAEA), Color(0xFF628BE8)),
    Pink("粉色", Color(0xFFF8E4E8), Color(0xFF3A2529), Color(0xFF8E7276), Color(0xFFF0D2D8), Color(0xFFE25A7A)),
    Peach("杏色", Color(0xFFFBE7D3), Color(0xFF3A2A1C), Color(0xFF8F7865), Color(0xFFF3D8BC), Color(0xFFFFB24C)),
    Light("日间", Color(0xFFF7F7F7), Color(0xFF222222), Color(0xFF8C8C8C), Color(0xFFEDEDED), Color(0xFFE2A03F)),
    Dark("夜间", Color(0xFF1B1B1D), Color(0xFFB8B8B8), Color(0xFF707070), Color(0xFF2A2A2D), Color(0xFFB88A3A));

    val text: Color get() = textColor
}

/** One-off events the novel screens show: toasts and chapter coin rewards. */
sealed interface NovelUiEvent

typealias ReaderSettings2 = ReaderSettings
typealias NovelReaderSettings = ReaderSettings

/** Content drawn inside a layout scope [S] (a lazy list item, a flow row). */
interface ComposableContent<S> {
    @Composable
    fun S.Content()
}
