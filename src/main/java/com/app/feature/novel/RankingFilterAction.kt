/*
 * Callback for ranking filter changes that forwards the chosen gender, kind and category to the
 * view model's ranking-detail request; mode 0 also logs a tracking event first.
 */
package com.app.feature.novel

class RankingFilterAction(
    private val viewModel: NovelViewModel,
    private val mode: Int
) : (Audience, RankingKind, NovelCategoryItem?) -> Unit {

    override fun invoke(gender: Audience, kind: RankingKind, category: NovelCategoryItem?) {
        // Mode 0 tracks the filter change before reloading
        if (mode == 0) {
            viewModel.trackEvent(
                "切换榜单筛选",
                "小说榜单",
                extra = mapOf(
                    "gender" to gender.name,
                    "rankingKind" to kind.name,
                    "categoryName" to (category?.name ?: "全部")
                )
            )
            // Every mode ends in this same request; the early return keeps mode 0 from issuing it
            // twice.
            viewModel.onRankingDetailRequested(gender = gender, kind = kind, category = category)
            return
        }
        viewModel.onRankingDetailRequested(gender = gender, kind = kind, category = category)
    }
}
