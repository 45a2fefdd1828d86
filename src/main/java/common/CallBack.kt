package common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The reader feed ad's failure callback (kind 9, as ReaderChestLambda builds it): nothing was bound
 * to the container, so the load that [loading] marks as running is over.
 */
class CallBack(private val kind: Int, private val loading: State<Boolean>, private val ad: State<*>) : () -> Unit {
    override fun invoke() {
        (loading as? MutableState<Boolean>)?.value = false
    }
}
