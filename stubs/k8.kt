// Stand-in for the coroutine library's channels and producers.
package k8

import kotlin.coroutines.CoroutineContext

enum class BufferOverflow { SUSPEND, DROP_OLDEST, DROP_LATEST }

/** Failed send. */
open class k_2

/** Send to a closed channel. */
class j_2(@JvmField val a: Throwable?) : k_2()

class o_2(message: String) : IllegalStateException(message)

/** A buffered channel; capacity -2 is the default of 64. */
class e_2(capacity: Int, private val overflow: BufferOverflow) {
    /**
     * Only -2 is mapped; kotlinx.coroutines also reserves -1 (conflated) and 0 (rendezvous), which
     * are plain sizes here.
     */
    private val capacity = if (capacity == -2) 64 else capacity
    private val buffer = ArrayDeque<Any?>()
    private val closeHandlers = ArrayList<(Throwable?) -> Unit>()
    var closed = false
        private set
    var cause: Throwable? = null
        private set

    /** trySend */
    fun i(element: Any?): Any {
        if (closed) return j_2(cause)
        if (buffer.size >= capacity) {
            when (overflow) {
                BufferOverflow.SUSPEND -> return k_2()
                BufferOverflow.DROP_OLDEST -> buffer.removeFirst()
                BufferOverflow.DROP_LATEST -> return Unit
            }
        }
        buffer.addLast(element)
        return Unit
    }

    fun poll(): Any? = buffer.removeFirstOrNull()

    fun isEmpty(): Boolean = buffer.isEmpty()

    fun close(cause: Throwable?) {
        if (closed) return
        closed = true
        this.cause = cause
        closeHandlers.forEach { it(cause) }
    }

    /**
     * A handler added after close never runs here, while kotlinx.coroutines calls it at once.
     */
    fun invokeOnClose(handler: (Throwable?) -> Unit) {
        closeHandlers.add(handler)
    }
}

interface t_2<T> : i8.v_2 {
    val channel: e_2
}

/** A producer coroutine: closes its channel when its block ends, with the failure if any. */
class s_2(context: CoroutineContext, override val channel: e_2) : i8.Coroutine(context), t_2<Any?> {
    override fun resumeWith(result: Any?) = channel.close((result as? Result<*>)?.exceptionOrNull())
}
