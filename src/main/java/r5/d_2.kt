/*
 * A three-argument callable reference whose invoke casts its arguments to f and c_2. If
 * mutex.holdsLock is true for a non-null p3, g_2.b is sent to the select. Otherwise it loops until
 * a permit is taken or the wrapped select is enqueued.
 */
package r5

import kotlin.jvm.internal.FunctionReferenceImpl

class d_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any, Any, Any?, Any?> {

    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any?
    ): Any? {
        val mutex = p1 as f
        val select = p2 as c_2
        if (p3 != null && mutex.holdsLock(p3)) {
            select.b(g_2.b)
            return Unit
        }
        val selectWithOwner = c_2(mutex, select, p3)
        // Take a permit if one is free, otherwise try to enqueue and retry on failure
        do {
            var permits: Int
            do {
                // With a=1 and a counter of 2: the read 2 exceeds a, so it decrements again. The
                // read 1 stops the loop, leaving 0, and because 1 > 0 the permit is taken.
                permits = k.g.getAndDecrement(mutex)
            } while (permits > mutex.a)
            if (permits > 0) {
                selectWithOwner.b(Unit)
                return Unit
            }
        } while (!mutex.b(selectWithOwner))
        return Unit
    }

    companion object {
        @JvmField
        val a = d_2(
            3, f::class.java, "onLockRegFunction",
            "onLockRegFunction(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
        )
    }
}
