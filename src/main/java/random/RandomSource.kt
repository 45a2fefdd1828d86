/*
 * Gives AbstractRandomSource a per-thread Random, read from an IndexedThreadLocal slot and cast on
 * each call.
 */
package random

import concurrent.IndexedThreadLocal
import java.util.Random

class RandomSource : AbstractRandomSource() {
	val threadLocalRandom = IndexedThreadLocal(3)

	override fun getRandom() = (threadLocalRandom.get() as Random)
}
