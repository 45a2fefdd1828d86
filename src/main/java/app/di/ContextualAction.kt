@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.ParagraphInfo
import app.support.AppLog
import com.app.feature.novel.ChildAddedListener
import com.app.feature.novel.LayoutPaddingListener
import kotlinx.coroutines.Job

/**
 * 按 kind 分派的单参数回调：
 * 0 记录主 Tab 插屏计时器结束日志；1 将段落路径合入 Path；其余创建带裁剪与监听的 FrameLayout 容器。
 */
class ContextualAction(
    private val index: Int,
    private val density: Int,
    private val kind: Int,
    private val payload: Any,
) : (Any?) -> Any {

    /**
     * This constructor fixes kind at 0, so a Job payload always goes to the timer-log
     * branch.
     */
    constructor(index: Int, density: Int, payload: Job) : this(index, density, 0, payload)

    override operator fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                // p1 may be null, and a missing throwable or message logs an empty error text.
                val throwable = p1 as Throwable?
                AppLog.e(
                    "主Tab插屏计时器结束: cpIndex=$index, interval=${density}s, cancelled=${(payload as Job).isCancelled}, error=${throwable?.message ?: ""}"
                )
                Unit
            }
            1 -> {
                // Here payload must be a Path and p1 a ParagraphInfo, or the casts throw
                // ClassCastException. (Compose's MultiParagraph path lambda: the paragraph's range
                // path, moved to the global position, is added to payload.)
                val info = p1 as ParagraphInfo
                (payload as Path).addPath(with(info) { paragraph.getPathForRange(index.toLocalIndex(), density.toLocalIndex()).toGlobal() })
                Unit
            }
            else -> {
                // p1 must be a Context or the cast throws, but the container is built from
                // payload, which must also be a Context.
                p1 as Context
                val layout =
                    FrameLayout(payload as Context).apply {
                        setBackgroundColor(android.graphics.Color.TRANSPARENT)
                        // Children and padding are both clipped, so content can't draw outside the
                        // container or into its padding.
                        clipChildren = true
                        clipToPadding = true
                        // The container fills its parent in both directions.
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        // Both listeners get the same index and density values this action was
                        // built with.
                        setOnHierarchyChangeListener(
                            ChildAddedListener(
                                this,
                                index,
                                density
                            )
                        )
                        addOnLayoutChangeListener(
                            LayoutPaddingListener(
                                index, density
                            )
                        )
                    }
                layout
            }
        }
    }
}
