// Stand-in for an atomic counter.
package c7

import java.util.concurrent.atomic.AtomicInteger

class a_2(initial: Int) {
    @JvmField val j = AtomicInteger(initial)
}
