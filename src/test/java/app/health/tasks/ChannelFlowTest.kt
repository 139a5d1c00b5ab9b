package app.health.tasks

import android.app.Activity
import java.io.IOException
import k8.BufferOverflow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelFlowTest {
    private val scope = Completion()
    private val seen = ArrayList<Any?>()
    private val collector = l8.h_2<Any?> { value, _ -> seen.add(value) }
    private val noContext = r7.i_2(emptyMap())

    private fun collect(block: (Any?, Any?) -> Any?, context: r7.i_2, capacity: Int, overflow: BufferOverflow, from: i8.v_2 = scope) =
        HealthSuspendLambda(collector, m8.b_2<Any?>(block, context, capacity, overflow), scope, 5).invoke(from, scope)

    @Test
    fun channelFlowDeliversProducedValues() {
        var producerContext: r7.i_2? = null
        val send = { count: Int ->
            { producer: Any?, _: Any? ->
                producerContext = (producer as k8.s_2).d()
                repeat(count) { producer.channel.i(it) }
            }
        }
        collect(send(70), r7.i_2(mapOf("name" to "flow")), -3, BufferOverflow.SUSPEND)
        assertEquals((0 until 64).toList(), seen)
        assertEquals("flow", producerContext!!.w("name"))
        assertSame(i8.f0_2.a.w(r7.d_2.i), producerContext!!.w(r7.d_2.i))

        seen.clear()
        val intercepted = i8.Coroutine(r7.i_2(mapOf(r7.d_2.i to "main")))
        collect(send(4), noContext, 2, BufferOverflow.DROP_OLDEST, intercepted)
        assertEquals(listOf(2, 3), seen)
        assertEquals("main", producerContext!!.w(r7.d_2.i))

        val failure = IOException("producer failed")
        assertSame(failure, assertThrows(IOException::class.java) {
            collect({ _, _ -> throw failure }, noContext, -3, BufferOverflow.SUSPEND)
        })
    }

    @Test
    fun windowLayoutReachesCollectorUntilClosed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val backend = x2.a_2("folded")
        collect(HealthSuspendLambda(w2.b_2(backend), activity, scope, 7), noContext, -3, BufferOverflow.SUSPEND)
        assertEquals(listOf("folded"), seen)
        assertTrue(backend.consumers.isEmpty())

        val producer = k8.s_2(noContext, k8.e_2(-2, BufferOverflow.SUSPEND))
        producer.channel.close(null)
        assertEquals(Unit, HealthSuspendLambda(w2.b_2(backend), activity, scope, 7).invoke(producer, producer))
        assertTrue(backend.consumers.isEmpty())
    }
}
