// Stand-in for the window library's unregister action.
package i0

/** 2: unregisters consumer [b] from tracker [a]'s backend. */
class a_2(kind: Int, private val a: Any, private val b: Any) : () -> Any? {
    override fun invoke(): Any? {
        (a as w2.b_2).j.c(b)
        return Unit
    }
}
