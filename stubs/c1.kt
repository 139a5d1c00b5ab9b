// Stand-in for the Kotlin runtime's state check.
package c1

object k_2 {
    @JvmStatic
    fun c(message: String) {
        throw IllegalStateException(message)
    }
}
