/*
 * A single function object runs one of several unrelated actions, chosen by state, and
 * reinterprets its five untyped fields differently in each branch. Each branch casts the fields to
 * the types it expects and reads the single input argument as its own value. The branches cover
 * activity-result launcher registration, main tab switching with event tracking, opening a novel
 * book, building a lazy feedback list, and two reward-popup flows that track or dismiss a popup.
 * The caller must pair each state with matching field types, or a ClassCastException is raised
 * when invoke runs.
 */
package androidx.activity.compose

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.lazylist.ListItemSelector
import app.paging.ListIndexLambda
import app.selectors.KeySelectorLambda
import com.bumptech.glide.EventLabels
import com.zalratec.app.feature.main.MainScreenKt
import com.zalratec.app.feature.main.MainViewModel
import com.app.feature.novel.NovelBook
import com.app.feature.novel.NovelItem
import com.app.feature.novel.NovelViewModel
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.feature.feedback.FeedbackItemsContent
import com.zq.zqbao.feature.fuli.FuliRewardPopupRequest
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.fuli.RewardKind
import com.zq.zqbao.feature.fuli.RewardQueueManager

// Several unrelated callbacks share this class; [state] selects which one runs
// and how the captured values are interpreted.
class ComposeStateHandler(
    val launcherHolder: Any?,
    val registry: Any?,
    val key: Any?,
    val contract: Any?,
    val currentKey: Any?,
    val state: Int
) : (Any?) -> Any? {

    /**
     * The arguments are reordered into the primary slots: mainViewModel goes to launcherHolder,
     * onTabStateChange to registry, tabSelectedState to key, messageListActiveState to contract
     * and selectedTab to currentKey, with state fixed at 1.
     */
    constructor(
        mainViewModel: MainViewModel,
        onTabStateChange: (Boolean, Int?) -> Unit,
        selectedTab: State<Int>,
        tabSelectedState: MutableState<Boolean>,
        messageListActiveState: MutableState<Boolean>
    ) : this(mainViewModel, onTabStateChange, tabSelectedState, messageListActiveState, selectedTab, 1)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(input: Any?): Any? {
		return when (state) {
			// The input must be the DisposableEffectScope of the effect that calls this handler.
			0 -> registerLauncherEffect(
				launcherHolder as ActivityResultLauncherHolder<Any?>,
				registry as ActivityResultRegistry,
				key as String,
				contract as ActivityResultContract<Any?, Any?>,
				currentKey as State<(Any?) -> Unit>,
				input as DisposableEffectScope
			)
			1 -> {
				val newTab = input as Int
				val selectedTab = currentKey as State<Int>
				// The previous tab is read before selectTab runs, so the tracked event records the
				// tab being left.
				val prevTab = selectedTab.value
				val mainVm = launcherHolder as MainViewModel
				// For example, newTab 0 with the home tab disabled gives 1, and a tab not in
				// availableTabs falls back to firstVisibleTab.
				val targetTab =
					if (newTab == 0 && !mainVm.homeTabEnabled.value
					) 1 else if (mainVm.availableTabs.contains(newTab)) newTab else mainVm.firstVisibleTab()
				// The enabled check runs again after the first fallback, so a disabled result
				// still falls back to the first visible tab.
				val finalTab =
					if (!mainVm.isTabEnabled(targetTab)) mainVm.firstVisibleTab() else targetTab

				// Tabs 2 and 3 each get their own event code, and every other tab shares one code.
				val eventType =
					when (finalTab) {
						2 -> 9008
						3 -> 9004
						else -> 9003
					}

				mainVm.eventTracker.track(
					eventType,
					EventLabels.labelFor(eventType) + ": 行为=点击主Tab,来源Tab=" + MainViewModel.tabTitle(prevTab) + ",目标Tab=" + MainViewModel.tabTitle(
						finalTab
					)
				)
				// Tracking uses finalTab, but selectTab and tabPosition receive the raw newTab.
				mainVm.selectTab(newTab)
				val pairConfig = mainVm.tabPosition(newTab)
				// The flag passed to the callback is false when tabPosition is null. Toggleable
				// tabs take the message-list flag, tab 2 takes the tab-selected flag, and any
				// other tab passes true.
				val isTabSelected = (key as MutableState<Boolean>).value
				val isMessageListActive = (contract as MutableState<Boolean>).value
				(registry as (Boolean, Int?) -> Any?).invoke(
					when {
						pairConfig == null -> false
						newTab in MainScreenKt.toggleableTabs -> isMessageListActive
						newTab == 2 -> isTabSelected
						else -> true
					}, pairConfig
				)
				Unit
			}
			// The click is tracked first, then the book id is stored and the book is selected, and
			// finally the two navigation strings are set.
			2 -> {
				val book = input as NovelBook
				val sourceId = (registry as NovelItem).source
				val viewModel = launcherHolder as NovelViewModel
				viewModel.trackAction(
					"点击书籍",
					sourceId,
					book = book
				)
				(key as MutableState<Any?>).value = book.id
				viewModel.selectBook(book)
				(contract as MutableState<String>).value = "Tabs"
				(currentKey as MutableState<String>).value = "Detail"
				Unit
			}
			// One lazy item is added for each feedback entry, so an empty list adds none. Keys and
			// content types are derived per index from the same list that the item content
			// receives.
			3 -> {
				val scope = input as LazyListScope
				val keySelector = KeySelectorLambda(28)
				val feedbacks = launcherHolder as List<*>
				val size = feedbacks.size
				val itemKey = ListItemSelector(13, keySelector, feedbacks)
				val itemContentType = ListIndexLambda(feedbacks, 15)
				val selectedItems = contract as SnapshotStateList<*>
				val onItemClick = currentKey as (Any?) -> Any?
				val expandedIndex = registry as MutableIntState
				val expandedState = key as MutableState<Any?>

				scope.items(
					size,
					itemKey,
					itemContentType,
					composableLambdaInstance(
						-1091073711,
						true,
						FeedbackItemsContent(
							feedbacks,
							expandedIndex,
							expandedState,
							selectedItems,
							onItemClick
						)
					) as @Composable LazyItemScope.(Int) -> Unit
				)
				Unit
			}
			4 -> {
				val source = input as String
				val kind = launcherHolder as RewardKind
				// A None kind skips tracking, but the key callback below still runs.
				if (kind != RewardKind.None) {
					val kindName = kind.name
					val task = (contract as MutableState<FuliTaskItem?>).value
					val extra = (currentKey as MutableState<String>).value
					val viewModel = registry as FuliViewModel
					// For example, a kind whose name is not redbag, with source "home", a blank
					// extra and no task, produces popup=reward,kind=<name>,source=home.
					val builder = StringBuilder("popup=reward,kind=")
					builder.append(kindName)
					// The match ignores case, so any casing of redbag adds the scene segment.
					if (kindName.equals("redbag", ignoreCase = true)) {
						builder.append(",redbagScene=赚钱页面红包")
					}
					builder.append(",source=")
					builder.append(source)
					if (extra.isNotBlank()) {
						builder.append(",")
						builder.append(extra)
					}
					if (task != null) {
						builder.append(",")
						builder.append(viewModel.taskSummary(task))
					}
					viewModel.trackEvent(10052, builder.toString())
				}
				(key as () -> Any?).invoke()
				Unit
			}
			else -> {
				val target = input as String
				val contentModule = launcherHolder as FuliViewModel
				val prevTab = contract as MutableState<Any?>
				val selectedTabValue = key as MutableState<String?>
				// The popup is reported with the selected value before that value is cleared to an
				// empty string.
				contentModule.reportPopup("sign", target, selectedTabValue.value)
				prevTab.value = null
				selectedTabValue.value = ""
				val lastInteractionState = currentKey as MutableState<FuliRewardPopupRequest?>
				// The active request is read before the state is set to null, so dismissReward
				// receives the current request and not null.
				val activeRequest = lastInteractionState.value
				(registry as RewardQueueManager).dismissReward(activeRequest)
				lastInteractionState.value = null
				Unit
			}
		}
	}
}
