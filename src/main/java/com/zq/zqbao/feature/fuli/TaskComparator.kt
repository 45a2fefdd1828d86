package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliTaskItem

/**
 * Orders welfare tasks by their server sort value, then by id. The kind tells the two call sites
 * apart (8 when the page is applied, 9 when its signature is taken); both order the same way.
 */
class TaskComparator(private val kind: Int) : Comparator<FuliTaskItem> {
    override fun compare(a: FuliTaskItem, b: FuliTaskItem): Int {
        val bySort = a.sort.compareTo(b.sort)
        return if (bySort != 0) bySort else a.id.compareTo(b.id)
    }
}
