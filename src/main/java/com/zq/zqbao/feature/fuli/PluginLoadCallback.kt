/*
 * Bridges an ad callback into a suspended coroutine, resuming it with true on success and false on
 * failure. For kinds 0 to 10 a resume first needs a compare-and-set on the guard, while the
 * secondary constructor builds kind 11, which checks only isActive.
 */
package com.zq.zqbao.feature.fuli

import app.ads.AdCallback
import kotlinx.coroutines.CancellableContinuation
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * Resumes [continuation] with the ad outcome. [kind] selects the ad slot this callback serves;
 * slots 0..10 share an [AtomicBoolean] guard so that only the first outcome resumes.
 */
internal class PluginLoadCallback(
    private val guard: Serializable,
    private val continuation: CancellableContinuation<Boolean>,
    private val kind: Int
) : AdCallback {

    /**
     * Kind 11 never casts the guard, so a String is enough here. With the primary constructor, any
     * kind from 0 to 10 needs an AtomicBoolean guard, because the callbacks cast it.
     */
    constructor(continuation: CancellableContinuation<Boolean>, guard: String) : this(
        guard = guard,
        continuation = continuation,
        kind = 11
    )

    override fun onSuccess() {
        val c = continuation
        // Guarded kinds flip the guard from false to true before resuming. When several callbacks
        // share one guard, only the first to flip resumes, and later ones do nothing even if the
        // continuation is still active.
        when (kind) {
            0, 2, 4, 5, 8, 9 -> {
                if ((guard as AtomicBoolean).compareAndSet(false, true) && c.isActive) {
                    c.resume(true)
                }
            }
            // Success is ignored for these kinds, so onFail is the only path that resumes their
            // continuation.
            1, 3, 6, 7, 10 -> { }
            else -> {
                // Any kind outside 0 to 10, including kind 11, lands here and resumes whenever the
                // continuation is still active.
                if (c.isActive) c.resume(true)
            }
        }
    }

    override fun onFail(code: Int, msg: String) {
        val c = continuation
        // Every kind from 0 to 10 takes the same guarded path here, so a failure uses up the guard
        // and blocks a later success on that guard from resuming.
        when (kind) {
            0 -> {
                if ((guard as AtomicBoolean).compareAndSet(false, true) && c.isActive) {
                    c.resume(false)
                }
            }
            1 -> {
                if ((guard as AtomicBoolean).compareAndSet(false, true) && c.isActive) {
                    c.resume(false)
                }
            }
            2 -> {
                if ((guard as AtomicBoolean).compareAndSet(false, true) && c.isActive) {
                    c.resume(false)
                }
            }
            3 -> {
                if ((guard as AtomicBoolean).compareAndSet(false, true) && c.isActive) {
                    c.resume(false)
                }
            }
            4 -> {
                if ((guard as AtomicBoolean).compareAndSet(false, true) && c.isActive) {
                    c.resume(false)
                }
            }
            5 -> {
                if ((guard as AtomicBoolean).compareAndSet(false, true) && c.isActive) {
                    c.resume(false)
                }
            }
            6 -> {
                if ((guard as AtomicBoolean).compareAndSet(false, true) && c.isActive) {
                    c.resume(false)
                }
            }
            7 -> {
                if ((guard as AtomicBoolean).compareAndSet(false, true) && c.isActive) {
                    c.resume(false)
                }
            }
            8 -> {
                if ((guard as AtomicBoolean).compareAndSet(false, true) && c.isActive) {
                    c.resume(false)
                }
            }
            9 -> {
                if ((guard as AtomicBoolean).compareAndSet(false, true) && c.isActive) {
                    c.resume(false)
                }
            }
            10 -> {
                if ((guard as AtomicBoolean).compareAndSet(false, true) && c.isActive) {
                    c.resume(false)
                }
            }
            else -> {
                // This is the unguarded path, like onSuccess's else branch but resuming with
                // false; isActive skips the resume once the continuation has completed or been
                // cancelled.
                if (c.isActive) c.resume(false)
            }
        }
    }
}
