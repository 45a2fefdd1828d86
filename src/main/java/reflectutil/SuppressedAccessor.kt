/*
 * Looks up Throwable's addSuppressed(Throwable) and getSuppressed methods by reflection, once,
 * when the object is initialized. Each field is null when no matching public method exists.
 */
package reflectutil

import java.lang.reflect.Method

object SuppressedAccessor {
    /**
     * Matches on both the name and the single Throwable parameter type.
     */
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
        method.name == "addSuppressed" && method.parameterTypes.let { it.size == 1 && it[0] == Throwable::class.java }
    }
    
    val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
        method.name == "getSuppressed"
    }
}
