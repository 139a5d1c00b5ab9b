// Stand-in for the Kotlin runtime's empty map.
package o7

object o_2 {
    @JvmField val i: Map<Any?, Any?> = emptyMap()
}
