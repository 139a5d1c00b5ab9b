/*
 * Checks that a channel flow collected through HealthSuspendLambda into seen delivers what its
 * producer sends under the channel's capacity and overflow rule, gives the producer the flow's
 * context on top of the caller's scope, and rethrows the producer's failure; the second test uses
 * a window-layout registration as the producer.
 */
package app.health.tasks

import android.app.Activity
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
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
    private val noContext = EmptyCoroutineContext

    private class Name(val name: String) : AbstractCoroutineContextElement(Name) {
        companion object Key : CoroutineContext.Key<Name>
    }

    private object Main : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        override fun <T> interceptContinuation(continuation: Continuation<T>) = continuation
    }

    /**
     * Collection starts in from, and the producer's context is expected to take its interceptor
     * from that scope.
     */
    private fun collect(block: (Any?, Any?) -> Any?, context: CoroutineContext, capacity: Int, overflow: BufferOverflow, from: i8.v_2 = scope) =
        HealthSuspendLambda(collector, m8.b_2<Any?>(block, context, capacity, overflow), scope, 5).invoke(from, scope)

    @Test
    fun channelFlowDeliversProducedValues() {
        var producerContext: CoroutineContext? = null
        val send = { count: Int ->
            { producer: Any?, _: Any? ->
                producerContext = (producer as k8.s_2).d()
                repeat(count) { producer.channel.i(it) }
            }
        }
        // Capacity -3 with SUSPEND: only the first 64 of the 70 sends are expected to arrive, and
        // since scope has no interceptor the producer gets the default dispatcher.
        collect(send(70), Name("flow"), -3, BufferOverflow.SUSPEND)
        assertEquals((0 until 64).toList(), seen)
        assertEquals("flow", producerContext!![Name]!!.name)
        assertSame(i8.f0_2.a, producerContext[ContinuationInterceptor])

        seen.clear()
        val intercepted = i8.Coroutine(Main)
        // Capacity 2, DROP_OLDEST, four sends: 0 and 1 fill the buffer, 2 evicts 0 and 3 evicts 1,
        // leaving [2, 3].
        collect(send(4), noContext, 2, BufferOverflow.DROP_OLDEST, intercepted)
        assertEquals(listOf(2, 3), seen)
        assertSame(Main, producerContext[ContinuationInterceptor])

        val failure = IOException("producer failed")
        // The producer's own exception instance must reach the caller.
        assertSame(failure, assertThrows(IOException::class.java) {
            collect({ _, _ -> throw failure }, noContext, -3, BufferOverflow.SUSPEND)
        })
    }

    @Test
    fun windowLayoutReachesCollectorUntilClosed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val backend = x2.a_2("folded")
        // The backend hands the new consumer "folded" at once, and after collection that consumer
        // must be unregistered.
        collect(HealthSuspendLambda(w2.b_2(backend), activity, scope, 7), noContext, -3, BufferOverflow.SUSPEND)
        assertEquals(listOf("folded"), seen)
        assertTrue(backend.consumers.isEmpty())

        // With the channel already closed, the block is expected to return Unit at once and leave
        // no consumer behind.
        val producer = k8.s_2(noContext, k8.e_2(-2, BufferOverflow.SUSPEND))
        producer.channel.close(null)
        assertEquals(Unit, HealthSuspendLambda(w2.b_2(backend), activity, scope, 7).invoke(producer, producer))
        assertTrue(backend.consumers.isEmpty())
    }
}
