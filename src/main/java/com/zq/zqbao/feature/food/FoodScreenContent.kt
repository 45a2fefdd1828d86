/*
 * Switches the food feature between four pages by reading a mode held in pageState. It also shows
 * at most one form dialog and a loading overlay on top. The caller owns pageState, formState and
 * dialogType, and the page and dialog callbacks write to them: a new mode recomposes into another
 * page, and a non-null dialogType opens the matching dialog. Data comes down from uiState and
 * foodConfig, while user actions go up to FoodSearchViewModel methods. Dialogs edit formState
 * directly, then on submit pass its current value to the view model and close by setting
 * dialogType to null.
 */
package com.zq.zqbao.feature.food

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zq.zqbao.data.remote.model.FoodConfigData

@Composable
fun BoxWithConstraintsScope.FoodScreenContent(
    showLoading: Boolean,
    onBack: () -> Unit,
    uiState: State<FoodUiState>,
    viewModel: FoodSearchViewModel,
    foodConfig: FoodConfigData?,
    launcher: ManagedActivityResultLauncher<String, android.net.Uri?>,
    pageState: MutableState<FoodMode>,
    formState: MutableState<FoodDialogState>,
    dialogType: MutableState<FoodDialogType?>
) {
    val screenW = maxWidth.value
    // Scale factor for every page and dialog: a 750 dp wide box gives 2.0 and a 375 dp box gives
    // 1.0.
    val ui = FoodMetrics(screenW / 375f)

    // =========================
    // 页面切换
    // =========================
    when (pageState.value) {

        // Add and AI reset formState to a fresh FoodDialogState before opening ADD, so values from
        // an earlier form do not carry over. Target and health edits instead prefill formState
        // from uiState through toDialogState.
        FoodMode.VIEW -> {
            FoodLibraryPage(
                ui = ui,
                state = uiState.value,
                showLoading = showLoading,
                onBack = onBack,
                onHome = { pageState.value = FoodMode.SEARCH },
                onStats = { pageState.value = FoodMode.RECORD },
                onAdd = { formState.value = FoodDialogState(); dialogType.value = FoodDialogType.ADD },
                onAiClick = { formState.value = FoodDialogState(isAiMode = true); dialogType.value = FoodDialogType.ADD },
                onEditTarget = {
                    formState.value = uiState.value.toDialogState()
                    dialogType.value = FoodDialogType.TARGET
                },
                onEditHealth = {
                    formState.value = uiState.value.toDialogState()
                    dialogType.value = FoodDialogType.HEALTH
                }
            )
        }

        // Here add opens the HEALTH dialog with an empty form. Export and delete go straight to
        // the view model and leave the page unchanged.
        FoodMode.RECORD -> {
            FoodRecordPage(
                ui = ui,
                state = uiState.value,
                onHome = { pageState.value = FoodMode.SEARCH },
                onAdd = { formState.value = FoodDialogState(); dialogType.value = FoodDialogType.HEALTH },
                onExportReport = { viewModel.exportReport(null) },
                onExportCson = { viewModel.exportCsonReport() },
                onDelete = { viewModel.deleteRecord(it) }
            )
        }

        FoodMode.SEARCH -> {
            // pageData can be null, so each config field falls back to an empty string or list and
            // the page still renders.
            val searchData = uiState.value.pageData
            val placeholder = searchData?.config?.searchPlaceholder ?: ""

            // 历史记录来自 uiState.value.localHistoryKeywords
            val historyWords = uiState.value.localHistoryKeywords

            val suggestWords = searchData?.config?.suggestKeywords ?: emptyList()
            val hotCategories = searchData?.config?.hotCategories ?: emptyList()

            // Tapping a keyword or submitting text runs performSearch and then switches to
            // SEARCH_RESULT. The icon action only refreshes the first page of results and keeps
            // the current mode.
            FoodSearchPage(
                ui = ui,
                placeholder = placeholder,
                historyList = historyWords,
                suggestList = suggestWords,
                hotCategories = hotCategories,

                // 点击放大镜
                onClickSearch = {
                    pageState.value = FoodMode.RECORD
                },

                // 点击图标
                onGlobalSearch = {
                    viewModel.fetchNextPage(isSearch = true, isRefresh = true)
                },

                // 删除历史
                onDeleteKeyword = { viewModel.deleteSearchHistoryKeyword(it) },

                // 选择热词
                onSelectKeyword = { keyword ->
                    // 触发搜索请求
                    viewModel.performSearch(keyword)
                    // 切换到结果页
                    pageState.value = FoodMode.SEARCH_RESULT
                },

                // 手动输入搜索
                onManualSearch = { text, _ ->
                    // 1. 先把输入的文字，同步给 ViewModel，这样 uiState.searchQuery 才不会是空的
                    viewModel.onSearchQueryChange(text)
                    // 2. 执行搜索
                    viewModel.performSearch(text)
                    // 3. 切换到结果页
                    pageState.value = FoodMode.SEARCH_RESULT
                }
            )
        }

        FoodMode.SEARCH_RESULT -> {
            // Back clears the query only when it is non-empty, then returns to SEARCH. Home always
            // clears it and goes to VIEW. Picking an item selects it in the view model and goes to
            // VIEW.
            FoodSearchResultPage(
                ui = ui,
                state = uiState.value,
                onBack = {
                    if (uiState.value.searchQuery.isNotEmpty()) viewModel.onSearchQueryChange("")
                    pageState.value = FoodMode.SEARCH
                },
                onHome = {
                    viewModel.onSearchQueryChange("")
                    pageState.value = FoodMode.VIEW
                },
                onItemClick = { multimedia ->
                    viewModel.selectMultimedia(multimedia)
                    pageState.value = FoodMode.VIEW
                }
            )
        }
    }

    // --- Dialogs ---
    val curType = dialogType.value
    // dialogType holds one value, so only one dialog can be open, and null means none. state is
    // read once here for the saving and uploading flags.
    if (curType != null) {
        val state = uiState.value
        when (curType) {
            // ADD and EDIT differ only in the boolean third argument and in calling addRecord
            // versus updateRecord. Config texts that are null or blank fall back to the built-in
            // strings. Confirm reads formState.value when clicked, so it saves the latest edits,
            // then closes the dialog at once without waiting for the save.
            FoodDialogType.ADD -> FoodAddEditDialog(
                ui,
                foodConfig?.recordButtonText?.takeIf { it.isNotBlank() } ?: "添加今日新饮食",
                false,
                formState.value,
                foodConfig?.confirmButtonText?.takeIf { it.isNotBlank() } ?: "确认保存",
                foodConfig?.cancelButtonText?.takeIf { it.isNotBlank() } ?: "取消",
                state.isSaving,
                state.isUploading,
                { formState.value = it }, { launcher.launch("image/*") }, { viewModel.addRecord(formState.value); dialogType.value = null }, { dialogType.value = null }
            )

            FoodDialogType.EDIT -> FoodAddEditDialog(
                ui,
                foodConfig?.recordButtonText?.takeIf { it.isNotBlank() } ?: "添加今日新饮食",
                true,
                formState.value,
                foodConfig?.confirmButtonText?.takeIf { it.isNotBlank() } ?: "确认保存",
                foodConfig?.cancelButtonText?.takeIf { it.isNotBlank() } ?: "取消",
                state.isSaving,
                state.isUploading,
                { formState.value = it }, { launcher.launch("image/*") }, { viewModel.updateRecord(formState.value); dialogType.value = null }, { dialogType.value = null }
            )

            // A tab change copies formState with only tabIndex replaced, so the other fields the
            // user entered are kept.
            FoodDialogType.HEALTH -> {
                FoodHealthDialog(
                    ui = ui,
                    state = formState.value,
                    hint = foodConfig?.healthHintText?.takeIf { it.isNotBlank() } ?: "录入后将自动更新您的 BMI 趋势图表",
                    isSaving = state.isSaving,
                    onDismiss = { dialogType.value = null },
                    onTabChange = { formState.value = formState.value.copy(tabIndex = it) },
                    onSubmit = { viewModel.saveHealth(formState.value); dialogType.value = null }
                )
            }

            // Without foodConfig the target dialog gets an empty preset list.
            FoodDialogType.TARGET -> {
                FoodTargetDialog(
                    ui = ui,
                    state = formState.value,
                    presets = foodConfig?.targetPresets ?: emptyList(),
                    isSaving = state.isSaving,
                    onDismiss = { dialogType.value = null },
                    onStateChange = { formState.value = it },
                    onSubmit = { viewModel.saveTarget(formState.value); dialogType.value = null }
                )
            }
        }
    }

    // --- Loading ---
    if (uiState.value.loading) {
        // Shown whenever uiState.loading is true, whatever the page. It is placed last in this
        // scope so it draws over the page content above it.
        Box(Modifier
            .fillMaxSize()
            .background(Color(0x33000000)), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AccentButtonColor)
        }
    }
}
