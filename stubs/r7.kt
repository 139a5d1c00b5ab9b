// Stand-in for the Kotlin runtime's continuation and coroutine context.
package r7

/** A continuation: resumed with a value, or with a boxed Result failure. */
interface c_2<in T> {
    fun d(): i_2
    fun resumeWith(result: Any?)
}

/** A coroutine context: its elements by key. */
class i_2(@JvmField val elements: Map<Any, Any>) {
    fun w(key: Any): Any? = elements[key]

    fun g(other: i_2): i_2 = i_2(elements + other.elements)
}

object d_2 {
    /** The continuation-interceptor key. */
    @JvmField val i = Any()
}
