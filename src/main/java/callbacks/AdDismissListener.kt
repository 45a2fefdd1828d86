package callbacks

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A reward video's completion callback, written from its one call (ShowRewardAdJob, kind 6): it
 * marks the shared flag, which the dismiss callback then reports as videoCompleted.
 */
class AdDismissListener(
    private val kind: Int,
    private val flag: AtomicBoolean,
    private val tag: String,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> flag.set(true)
        }
    }
}
