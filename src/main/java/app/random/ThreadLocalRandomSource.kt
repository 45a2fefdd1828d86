/*
 * Returns the calling thread's ThreadLocalRandom, so each returned generator should stay on the
 * thread that obtained it.
 */
package app.random

import random.AbstractRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

public class ThreadLocalRandomSource : AbstractRandomSource() {
    public override fun createRandom(): Random = ThreadLocalRandom.current()
}
