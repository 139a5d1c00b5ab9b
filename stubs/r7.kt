// Stand-in for the Kotlin runtime's continuation.
package r7

import kotlin.coroutines.CoroutineContext

/** A continuation: resumed with a value, or with a boxed Result failure. */
interface c_2<in T> {
    fun d(): CoroutineContext
    fun resumeWith(result: Any?)
}
