package com.app.feature.novel

/** The chest sheet's source as it goes into a tracked event's source field (after "home_"/"bookshelf_"). */
internal fun sourceTag(source: String): String = NovelViewModel.sanitizeField(source)

/** The chest sheet's state as it goes into a tracked event's detail ("state=..."). */
internal fun stateTag(state: String): String = NovelViewModel.sanitizeField(state)
