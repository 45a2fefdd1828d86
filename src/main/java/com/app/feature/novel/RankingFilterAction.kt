package com.app.feature.novel

class RankingFilterAction(
    private val viewModel: NovelViewModel,
    private val mode: Int
) : (Audience, RankingKind, NovelCategoryItem?) -> Unit {

    override fun invoke(gender: Audience, kind: RankingKind, category: NovelCategoryItem?) {
        // Mode 0 tracks the filter change before reloading
        if (mode == 0) {
            viewModel.logEvent(
                eventName = "切换榜单筛选",
                category = "小说榜单",
                params = mapOf(
                    "gender" to gender.code,
                    "rankingKind" to kind.code,
                    "categoryName" to (category?.name ?: "全部")
                )
            )
            viewModel.reloadRanking(gender = gender, kind = kind, category = category)
            return
        }
        viewModel.reloadRanking(gender = gender, kind = kind, category = category)
    }
}
