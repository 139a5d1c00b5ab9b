// Stand-in for the futures helper: a completer and the future it completes.
package q

import java.util.concurrent.CompletableFuture

/**
 * Unlike the library's completer, this stub has no finalizer that fails a future left unset when
 * the completer is garbage-collected.
 */
class h_2<T> {
    @JvmField var a: Any? = null
    @JvmField var b: i_2<T>? = null
    @JvmField var c: Any? = null
    @JvmField var d = false

    fun a(value: T?): Boolean = attempted(b?.j?.complete(value) == true)

    fun b(throwable: Throwable): Boolean = attempted(b?.j?.completeExceptionally(throwable) == true)

    private fun attempted(tookEffect: Boolean): Boolean {
        d = true
        if (tookEffect) {
            a = null
            b = null
            c = null
        }
        return tookEffect
    }
}

class i_2<T> {
    @JvmField val j = CompletableFuture<T?>()
}
