// Stand-in for kotlinx-coroutines-play-services' Task.await, which is not served; it goes with the
// Task stand-in, whose result is already there.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task

suspend fun <T> Task<T>.await(): T = result
