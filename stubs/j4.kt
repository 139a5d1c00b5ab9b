// Stand-in for the data-store library's edit and the coroutine library's awaitClose.
package j4

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import r7.c_2

object a_2 {
    /** edit: updates the data with a copy of the map that [transform] changed. */
    @JvmStatic
    fun v(dataStore: g0.f0_2, transform: (Any?, Any?) -> Any?, completion: c_2<*>): Any? =
        dataStore.updateData({ data, c ->
            (data as Map<*, *>).toMutableMap().also { transform(it, c) }
        }, completion)

    /** awaitClose: runs [block] when the scope's channel closes, then resumes [completion]. */
    @JvmStatic
    fun k(scope: k8.t_2<*>, block: () -> Any?, completion: c_2<*>): Any? {
        if (scope.channel.closed) {
            block()
            return Unit
        }
        scope.channel.invokeOnClose {
            block()
            completion.resumeWith(Unit)
        }
        return COROUTINE_SUSPENDED
    }
}
