package coroutines

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState


import android.app.Activity
import android.content.Context

import com.fendano.ysmfxs.MainActivity


import androidx.lifecycle.viewModelScope
import app.support.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch


/**
 * One two-argument function type shared by several call sites. caseIndex picks the branch and
 * fixes what receiver, payload and both arguments must be; a mismatch throws ClassCastException.
 */
class TaggedFunction2(
    public val caseIndex: Int,
    public val receiver: Any?,
    public val payload: Any?,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? = when (caseIndex) {
        // Kinds 0 and 1, and the last branch, are library lambdas (kotlinx's thread-context fold,
        // the Compose composer's slot removal, the saveable serializer) merged into this class; the
        // libraries run their own copies and no app code builds them.
        0, 1 -> throw UnsupportedOperationException("library lambda, kind $caseIndex")
        2 -> {
            val active = first as Boolean
            val cpIndex = second as Int?
            val main = receiver as MainActivity?
            if (main != null) {
                main.mainTabActive = active
                main.activeCpIndex = cpIndex
                main.refreshTimerState("surface_change")
            } else {
                val context = payload as Context
                AppLog.d("主Tab插屏状态通知丢弃: MainActivity unavailable active=$active cpIndex=$cpIndex context=${context.javaClass.name}")
            }
            Unit
        }
        // Kinds 3 (novel home channel switch), 4 (food search), 5 and 6 (welfare links and flip
        // cards) come back with the screens that build them: their view-model members are not in
        // the build yet.
        3, 4, 5, 6 -> throw UnsupportedOperationException("TaggedFunction2 kind $caseIndex")
        else -> throw UnsupportedOperationException("library lambda, kind $caseIndex")
    }
}
