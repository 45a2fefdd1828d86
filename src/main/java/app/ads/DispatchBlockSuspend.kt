package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the block on the immediate main dispatcher. */
suspend inline fun dispatchBlock(crossinline block: () -> Unit) = withContext(Dispatchers.Main.immediate) { block() }
