// Stand-in for the window library's layout consumer.
package p6

import java.util.function.Consumer

/** 1: sends each value to producer scope [target]'s channel. */
class q_2(kind: Int, private val target: Any) : Consumer<Any?> {
    override fun accept(value: Any?) {
        (target as k8.t_2<*>).channel.i(value)
    }
}
