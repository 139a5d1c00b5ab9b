// Stand-in for the Kotlin runtime's stack trace text.
package a

object a_2 {
    @JvmStatic
    fun W(throwable: Throwable): String = throwable.stackTraceToString()
}
