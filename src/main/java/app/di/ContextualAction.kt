package app.di

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import app.compat.platform.ComposeKeys
import com.app.feature.novel.ChildAddedListener
import com.app.feature.novel.LayoutPaddingListener
import state.JobHandle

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
     * This constructor fixes kind at 0, so a JobHandle payload always goes to the timer-log
     * branch.
     */
    constructor(index: Int, density: Int, payload: JobHandle) : this(index, density, 0, payload)

    override operator fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                // p1 may be null, and a missing throwable or message logs an empty error text.
                val throwable = p1 as Throwable?
                ComposeKeys.logError(
                    StringBuilder("主Tab插屏计时器结束: cpIndex=")
                        .append(index).append(", interval=").append(density)
                        .append("s, cancelled=").append((payload as JobHandle).isCancelled())
                        .append(", error="),
                    throwable?.message ?: "",
                    "message"
                )
                Unit
            }
            1 -> {
                // Here payload must be a Path and p1 a ParagraphInfo, or the casts throw
                // ClassCastException.
                val info = p1 as ParagraphInfo
                MultiParagraph.b(payload as Path, index, density, info)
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
