// Stand-in for the coroutine library's scopes, builders and deferred; everything runs at once on the caller's thread.
package i8

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import r7.c_2

interface v_2 {
    fun d(): CoroutineContext
}

enum class w_2 { ATOMIC }

/** A running coroutine: the scope its block runs in and the continuation it ends with; a failure is thrown. */
open class Coroutine(private val context: CoroutineContext) : v_2, c_2<Any?> {
    override fun d(): CoroutineContext = context

    /**
     * Throws to whoever resumes it, whereas in kotlinx.coroutines a launched coroutine's uncaught
     * failure goes to its exception handler.
     */
    override fun resumeWith(result: Any?) = android.support.v4.media.session.a_2.W(result)

    fun W(start: w_2, receiver: Any?, block: (Any?, Any?) -> Any?) {
        val outcome = try {
            block(receiver, this)
        } catch (e: Throwable) {
            Result.failure<Any?>(e)
        }
        if (outcome !== COROUTINE_SUSPENDED) resumeWith(outcome)
    }
}

object f0_2 {
    /** The default dispatcher: an interceptor that leaves each continuation as it is. */
    @JvmField val a: CoroutineContext = object : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        override fun <T> interceptContinuation(continuation: Continuation<T>) = continuation
    }
}

object y_2 {
    /** withContext */
    @JvmStatic
    fun r(context: CoroutineContext, block: (Any?, Any?) -> Any?, completion: c_2<*>): Any? =
        block(Coroutine(completion.d() + context), completion)

    /** launch */
    @JvmStatic
    fun k(scope: v_2, context: CoroutineContext?, start: w_2?, block: (Any?, Any?) -> Any?, mask: Int): Coroutine =
        Coroutine(scope.d()).also { it.W(start ?: w_2.ATOMIC, it, block) }

    @JvmStatic
    fun e(context: CoroutineContext, added: CoroutineContext, isNew: Boolean): CoroutineContext = context + added
}

/** A completable deferred. */
class m_2(active: Boolean) {
    private var completed = false
    private var result: Any? = null
    private val waiting = ArrayList<c_2<Any?>>()

    fun E(parent: Any?) {}

    fun complete(result: Any?): Boolean {
        if (completed) return false
        completed = true
        this.result = result
        waiting.forEach { it.resumeWith(result) }
        return true
    }

    fun U(completion: c_2<Any?>): Any? {
        if (!completed) {
            waiting.add(completion)
            return COROUTINE_SUSPENDED
        }
        android.support.v4.media.session.a_2.W(result)
        return result
    }
}
