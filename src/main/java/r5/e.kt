/*
 * A three-argument callable reference that returns its first argument cast to f. It throws instead
 * when the third argument equals g_2.b, the value that d_2 sends to a select when holdsLock is
 * already true for the owner.
 */
package r5

import kotlin.jvm.internal.FunctionReferenceImpl

class e(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any, Any?, Any?, Any?> {

    override fun invoke(
        p1: Any,
        p2: Any?,
        p3: Any?
    ): Any? {
        val mutex = p1 as f
        if (p3 == g_2.b) {
            throw IllegalStateException("This mutex is already locked by the specified owner: $p2")
        }
        return mutex
    }

    companion object {
        @JvmField
        val a = e(
            3, f::class.java, "onLockProcessResult",
            "onLockProcessResult(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0
        )
    }
}
