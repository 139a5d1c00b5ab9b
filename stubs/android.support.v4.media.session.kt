// Stand-in for the Kotlin runtime's result check.
package android.support.v4.media.session

object a_2 {
    /** Throws the exception that a failure result carries. */
    @JvmStatic
    fun W(result: Any?) {
        if (result is Result<*>) result.exceptionOrNull()?.let { throw it }
    }
}
