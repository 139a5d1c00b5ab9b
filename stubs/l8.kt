// Stand-in for the coroutine library's flows and their operators.
package l8

import r7.c_2

fun interface h_2<in T> {
    fun emit(value: T, completion: c_2<*>?): Any?
}

interface Flow {
    fun collect(collector: h_2<Any?>, completion: c_2<*>?): Any?
}

private fun holds(predicate: Any?, value: Any?, completion: c_2<*>?): Boolean =
    (predicate as (Any?, Any?) -> Any?)(value, completion) == true

/** State flow: sends the value held, then each newer one set while it runs, and ends once caught up. */
class c0_2(@JvmField var value: Any?) : Flow {
    override fun collect(collector: h_2<Any?>, completion: c_2<*>?): Any? {
        var sent = value
        collector.emit(sent, completion)
        // Compares by identity, whereas StateFlow skips a value equal to the last, so an equal but
        // distinct value is sent here but not there.
        while (value !== sent) {
            sent = value
            collector.emit(sent, completion)
        }
        return Unit
    }
}

/** 0: onStart (action a, then flow b); 2: dropWhile (flow a, predicate b); 3: takeWhile (flow a, predicate b). */
class n(private val kind: Int, private val a: Any?, private val b: Any?) : Flow {
    override fun collect(collector: h_2<Any?>, completion: c_2<*>?): Any? {
        when (kind) {
            0 -> {
                (a as (Any?, Any?) -> Any?)(collector, completion)
                return (b as Flow).collect(collector, completion)
            }
            2 -> {
                var dropping = true
                return (a as Flow).collect({ value, c ->
                    dropping = dropping && holds(b, value, c)
                    if (dropping) Unit else collector.emit(value, c)
                }, completion)
            }
            else -> {
                val stop = IllegalStateException("takeWhile")
                return try {
                    (a as Flow).collect({ value, c ->
                        if (holds(b, value, c)) collector.emit(value, c) else throw stop
                    }, completion)
                } catch (e: IllegalStateException) {
                    if (e !== stop) throw e
                    Unit
                }
            }
        }
    }
}

/** onCompletion: runs action on the collector after the flow ends, even when it failed. */
class l_2(private val flow: Flow, private val action: (Any?, Any?) -> Any?) : Flow {
    override fun collect(collector: h_2<Any?>, completion: c_2<*>?): Any? =
        try {
            flow.collect(collector, completion)
        } finally {
            action(collector, completion)
        }
}

/** A collector that already failed. */
class f0_2(@JvmField val i: Throwable) : h_2<Any?> {
    override fun emit(value: Any?, completion: c_2<*>?): Any? = throw i
}

object d0_2 {
    /** emitAll from a producer's channel. */
    @JvmStatic
    fun d(collector: h_2<Any?>, producer: k8.t_2<*>, consume: Boolean, completion: c_2<*>): Any? {
        val channel = producer.channel
        try {
            // Sends only what is buffered now, whereas emitAll on a channel keeps receiving until
            // the channel closes.
            while (!channel.isEmpty()) collector.emit(channel.poll(), completion)
            channel.cause?.let { throw it }
        } finally {
            if (consume) channel.close(null)
        }
        return Unit
    }
}
