// Stand-in for the data-store library: data kept in memory.
package g0

import app.health.tasks.HealthSuspendLambda
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import r7.c_2

abstract class x0_2<T>

/** Data, as version [version]. */
class d_2<T>(@JvmField val b: T, @JvmField val version: Int) : x0_2<T>()

/** Not read yet. */
object y0 : x0_2<Nothing>()

/** Read failed. */
class r0_2<T>(@JvmField val b: Throwable) : x0_2<T>()

/** Closed. */
class p0_2<T> : x0_2<T>()

class InMemoryCache(state: x0_2<*>) {
    @JvmField val j = l8.c0_2(state)

    fun m(): x0_2<*> = j.value as x0_2<*>
}

/** Messages wait in [k]; [l] counts those not yet consumed. */
class SimpleActor(@JvmField val i: i8.v_2, @JvmField val consume: (Any?) -> Unit) {
    @JvmField val k = k8.e_2(Int.MAX_VALUE, k8.BufferOverflow.SUSPEND)
    @JvmField val l = c7.a_2(0)
}

/** An update message. */
class q0_2(
    @JvmField val transform: (Any?, Any?) -> Any?,
    @JvmField val ack: i8.m_2,
    lastState: x0_2<*>,
    callerContext: CoroutineContext
)

class f0_2(initial: Any?) {
    @JvmField val k = i8.Coroutine(EmptyCoroutineContext)
    @JvmField val p = InMemoryCache(d_2(initial, 0))
    @JvmField var collectors = 0
    /**
     * A read-failure state is thrown at once, where DataStore would first try reading again.
     */
    @JvmField val t = SimpleActor(k) { message ->
        message as q0_2
        message.ack.complete(
            try {
                val state = p.m()
                if (state is r0_2<*>) throw state.b
                state as d_2<*>
                message.transform(state.b, null).also {
                    // Only memory changes here; DataStore also writes the new data to its file.
                    if (it != state.b) p.j.value = d_2(it, state.version + 1)
                }
            } catch (e: Throwable) {
                Result.failure<Any?>(e)
            }
        )
    }

    fun updateData(transform: (Any?, Any?) -> Any?, completion: c_2<*>): Any? =
        i8.y_2.r(k.d(), HealthSuspendLambda(this, transform, completion), completion)
}

/** 0: counts one more collector; 2: returns the current state. */
class n(private val dataStore: f0_2, completion: c_2<*>?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        if (kind == 2) return dataStore.p.m()
        dataStore.collectors++
        return Unit
    }
}

/** Counts one collector fewer. */
class q_2(private val dataStore: f0_2, completion: c_2<*>?) : (Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        dataStore.collectors--
        return Unit
    }
}

/** The state is not closed. */
class o_2(kind: Int, completion: c_2<*>?) : (Any?, Any?) -> Any? {
    override fun invoke(state: Any?, completion: Any?): Any? = state !is p0_2<*>
}

/** The state's data is no newer than [state], the data already sent. */
class p_2(private val state: x0_2<*>, completion: c_2<*>?, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(value: Any?, completion: Any?): Any? =
        value is d_2<*> && state is d_2<*> && value.version <= state.version
}

/** The states' data; a read failure throws. */
class t_2(private val flow: l8.Flow, kind: Int) : l8.Flow {
    override fun collect(collector: l8.h_2<Any?>, completion: c_2<*>?): Any? =
        flow.collect({ state, c ->
            if (state is r0_2<*>) throw state.b
            collector.emit((state as d_2<*>).b, c)
        }, completion)
}

/** 3: the actor's loop, consuming while messages wait; 4: runs channel flow [owner]'s block on the producer. */
class e_2(private val owner: Any, completion: c_2<*>?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        if (kind == 4) return (owner as m8.b_2<*>).block(receiver, completion)
        val actor = owner as SimpleActor
        do {
            // Uses poll, so an empty channel yields null, whereas DataStore's actor waits with
            // receive.
            actor.consume(actor.k.poll())
        } while (actor.l.j.decrementAndGet() != 0)
        return Unit
    }
}
