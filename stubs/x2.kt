// Stand-in for the device's window backend: it holds one window layout.
package x2

import android.app.Activity
import java.util.concurrent.Executor
import java.util.function.Consumer

class a_2(@JvmField val layout: Any?) {
    @JvmField val consumers = ArrayList<Any>()

    /** Registers [consumer] and hands it the current layout through [executor]. */
    fun b(activity: Activity?, executor: Executor, consumer: Consumer<Any?>) {
        consumers.add(consumer)
        executor.execute { consumer.accept(layout) }
    }

    fun c(consumer: Any) {
        consumers.remove(consumer)
    }
}
