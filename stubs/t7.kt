// Stand-in for the Kotlin runtime's suspend lambda base.
package t7

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import r7.c_2

/** A suspend lambda that resumes [completion] with its outcome once it no longer suspends. */
abstract class g_2(arity: Int, @JvmField val completion: c_2<*>?) : c_2<Any?> {
    abstract fun create(value: Any?, completion: c_2<*>): c_2<Unit>

    abstract fun invokeSuspend(result: Any?): Any?

    override fun d(): CoroutineContext = completion!!.d()

    /**
     * Resumes completion by recursion, whereas Kotlin's BaseContinuationImpl unwinds the chain in
     * a loop.
     */
    override fun resumeWith(result: Any?) {
        val outcome = try {
            invokeSuspend(result)
        } catch (e: Throwable) {
            Result.failure<Any?>(e)
        }
        if (outcome !== COROUTINE_SUSPENDED) completion?.resumeWith(outcome)
    }
}
