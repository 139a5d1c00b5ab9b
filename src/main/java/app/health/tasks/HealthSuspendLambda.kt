/*
 * Implements one resumable suspend lambda whose integer kind selects one of eight bodies: running
 * a block into a completer, fetching a changes token or a workout route for a Flutter result,
 * reading or updating a DataStore, adapting a channel-backed flow, and registering a consumer for
 * a producer scope. Each caller builds an instance through the constructor that fits its kind.
 * invoke calls create, which copies the captured values (and, for most kinds, the incoming
 * argument) into a fresh instance, then runs that copy's invokeSuspend with Unit. invokeSuspend is
 * a label-driven state machine: before each suspending call it stores the next label and returns
 * COROUTINE_SUSPENDED, and a later resume re-enters at that label to finish the step.
 */
package app.health.tasks

import android.app.Activity
import android.os.Handler
import android.util.Log
import com.google.android.gms.internal.play_billing.r1_2
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend lambda shared by several call sites; [kind] selects the body that runs.
 */
class HealthSuspendLambda : t7.g_2, (Any?, Any?) -> Any? {
    /**
     * Set by the constructor and never changed. create maps any value outside 0 to 6 to 7, and
     * invokeSuspend sends such values to the same final branch.
     */
    @JvmField val kind: Int
    /**
     * Depends on the kind: the completer for 0, the Flutter result for 1 and 2, the store for 3
     * and 4, the channel flow for 5, a Long? for 6 and an Activity? for 7.
     */
    @JvmField val holder: Any?
    @JvmField var context: Any? = null
    /**
     * For kinds 0, 3, 4, 5 and 7, create sets this to the argument passed to invoke (a scope or
     * collector). For kinds 1, 2 and 6 it holds the first constructor argument, and the invoke
     * argument is dropped.
     */
    @JvmField var received: Any? = null
    /**
     * Resume point of the state machine. It is 0 on first entry and is set to the next step just
     * before each suspending call; a label a branch does not expect throws IllegalStateException.
     */
    @JvmField var label = 0

    /**
     * Kind 4 keeps the transform in context so that create can pass it on to the copy.
     */
    constructor(dataStore: g0.f0_2, transform: (Any?, Any?) -> Any?, completion: r7.c_2<*>) : super(2, completion) {
        this.kind = 4
        this.holder = dataStore
        this.context = transform
    }

    /**
     * Kind 3 captures only the store; the collector arrives later as the invoke argument, through
     * create.
     */
    constructor(dataStore: g0.f0_2, completion: r7.c_2<*>) : super(2, completion) {
        this.kind = 3
        this.holder = dataStore
    }

    /**
     * Used for kinds 1, 2 and 6, whose inputs are all captured up front; create passes them
     * through unchanged.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: r7.c_2<*>, kind: Int) : super(2, completion) {
        this.kind = kind
        this.received = first
        this.context = second
        this.holder = third
    }

    /**
     * Used for kinds 5 and 7, where first is the collector or the registrar and second is the flow
     * or the Activity.
     */
    constructor(first: Any?, second: Any?, completion: r7.c_2<*>, kind: Int) : super(2, completion) {
        this.kind = kind
        this.context = first
        this.holder = second
    }

    /**
     * Kind 0 keeps the block in context and the completer in holder.
     */
    constructor(block: (Any?, Any?) -> Any?, completer: q.h_2<Any?>, completion: r7.c_2<*>) : super(2, completion) {
        this.kind = 0
        this.context = block
        this.holder = completer
    }

    /**
     * Returns a new instance at label 0 and leaves the receiver untouched, so the same captured
     * lambda can be started many times.
     */
    override fun create(value: Any?, completion: r7.c_2<*>): r7.c_2<Unit> {
        return when (this.kind) {
            0 -> HealthSuspendLambda(
                this.context as (Any?, Any?) -> Any?,
                this.holder as q.h_2<Any?>,
                completion
            ).apply {
                    this.received = value
                }
            1 ->HealthSuspendLambda(this.received, this.context, this.holder, completion, 1)
            2 ->HealthSuspendLambda(this.received, this.context, this.holder, completion, 2)
            3 -> HealthSuspendLambda(this.holder as g0.f0_2, completion).apply {
                    this.received = value
                }
            4 -> HealthSuspendLambda(
                this.holder as g0.f0_2,
                this.context as (Any?, Any?) -> Any?,
                completion
            ).apply {
                    this.received = value
                }
            5 -> HealthSuspendLambda(this.context, this.holder, completion, 5).apply {
                    this.received = value
                }
            6 -> HealthSuspendLambda(this.received, this.context, this.holder, completion, 6)
            else -> HealthSuspendLambda(this.context, this.holder, completion, 7).apply {
                    this.received = value
                }
        }
    }

    /**
     * Starts a fresh run and executes its first step right away. The return value is either the
     * final result or COROUTINE_SUSPENDED if the run parked.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (this.create(value, completion as r7.c_2<*>) as HealthSuspendLambda).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = result
        when (this.kind) {
            0 -> {
                val completer = this.holder as q.h_2<Any?>
                // An unexpected state is thrown to the caller, not reported to the completer.
                if (this.label == 0) {
                    android.support.v4.media.session.a_2.W(result)
                } else if (this.label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (this.label == 0) {
                        val coroutineScope = this.received as i8.v_2
                        this.label = 1
                        // The block receives the scope and this instance as its continuation. If
                        // it suspends, a resume at label 1 goes straight to delivering the resumed
                        // value.
                        outcome = (this.context as (Any?, Any?) -> Any?).invoke(
                            coroutineScope,
                            this
                        )
                        if (outcome === COROUTINE_SUSPENDED) {
                            return outcome
                        }
                    } else {
                        android.support.v4.media.session.a_2.W(result)
                    }
                    // Only a normal finish reaches this line, and completer.a receives the block's
                    // value.
                    completer.a(outcome)
                } catch (unused: CancellationException) {
                    // Cancellation is not reported as an error. d is set, and a, b and c are
                    // cleared only when b exists and b.j.cancel(true) returns true.
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.j.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } catch (th: Throwable) {
                    // Any other Throwable goes to completer.b instead of propagating, so the run
                    // still returns Unit.
                    completer.b(th)
                }
                return Unit
            }
            1 -> {
                val flutterResult = this.holder as a7.p_2
                val plugin = this.received as com.google.firebase.messaging.c0_2
                if (this.label == 0) {
                    android.support.v4.media.session.a_2.W(result)
                } else if (this.label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (this.label == 0) {
                        val client = plugin.i
                        // The LinkedHashSet captured in context is wrapped by j1.c_2 and becomes
                        // the argument to client.p.
                        val request = j1.c_2(this.context as LinkedHashSet<*>)
                        this.label = 1
                        outcome = client.p(request, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return outcome
                        }
                    } else {
                        android.support.v4.media.session.a_2.W(result)
                    }
                    // A null reply is passed on as null. A reply that is not a String fails the
                    // cast and ends up in the catch below.
                    outcome = outcome as String?
                    Handler(plugin.k.mainLooper)
                    flutterResult.success(outcome)
                    return Unit
                } catch (exception: Exception) {
                    Log.e("FLUTTER_HEALTH::ERROR", "Error fetching changes token: " + exception.message)
                    Log.e(
                        "FLUTTER_HEALTH::ERROR",
                        exception.stackTraceToString()
                    )
                    flutterResult.success(null)
                }
                return Unit
            }
            2 -> {
                val flutterResult = this.holder as a7.p_2
                val uuid = this.context as String
                val plugin = this.received as com.google.firebase.messaging.t_2
                if (this.label == 0) {
                    android.support.v4.media.session.a_2.W(result)
                } else if (this.label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (this.label == 0) {
                        val client = plugin.i
                        this.label = 1
                        // Looks up a record of class h1.s0 by the captured uuid; the record itself
                        // is read from field a of the k1.b_2 reply.
                        outcome = client.c(h1.s0::class, uuid, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return outcome
                        }
                    } else {
                        android.support.v4.media.session.a_2.W(result)
                    }
                    val session = (outcome as k1.b_2<*>).a as h1.s0
                    val routeResult = session.k
                    // Starts as an empty map. For example, a route that is neither n0_2 nor m0_2,
                    // or an n0_2 for which g returns null, is answered with an empty map; null is
                    // sent only when an exception occurs.
                    var routeData: Any? = emptyMap<Any?, Any?>()
                    if (routeResult is h1.n0_2) {
                        val map = com.google.firebase.messaging.t_2.g(session, routeResult.j)
                        if (map != null) {
                            routeData = map
                        }
                    } else if (routeResult is h1.m0_2) {
                        routeData = com.google.firebase.messaging.t_2.f(session)
                    }
                    Handler(plugin.k.mainLooper)
                    flutterResult.success(routeData)
                } catch (exception: Exception) {
                    Log.e("FLUTTER_HEALTH::ERROR", "Error fetching workout route with UUID: " + uuid)
                    val message = exception.message
                    Log.e("FLUTTER_HEALTH::ERROR", message ?: "unknown error")
                    Log.e(
                        "FLUTTER_HEALTH::ERROR",
                        exception.stackTraceToString()
                    )
                    flutterResult.success(null)
                }
                return Unit
            }
            3 -> {
                val dataStore = this.holder as g0.f0_2
                val collector: l8.h_2<Any?>
                val state: g0.x0_2<*>
                // Label 3 resumes after the full flow has been collected; label 2 resumes after
                // the first value is emitted and restores the saved state and collector.
                if (this.label == 3) {
                    android.support.v4.media.session.a_2.W(result)
                    return Unit
                } else if (this.label == 2) {
                    state = this.context as g0.d_2<*>
                    collector = this.received as l8.h_2<Any?>
                    android.support.v4.media.session.a_2.W(result)
                } else {
                    if (this.label == 0) {
                        android.support.v4.media.session.a_2.W(result)
                        collector = this.received as l8.h_2<Any?>
                        this.label = 1
                        // Waits for i8.y_2.r, called with dataStore.k.d() and g0.n(dataStore,
                        // null, 2), and treats its value as the state to inspect.
                        outcome = i8.y_2.r(
                            dataStore.k.d(),
                            g0.n(dataStore, null, 2),
                            this
                        )
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else if (this.label == 1) {
                        collector = this.received as l8.h_2<Any?>
                        android.support.v4.media.session.a_2.W(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    state = outcome as g0.x0_2<*>
                    // A d_2 state has its value emitted before the flow below is collected. y0 and
                    // r0_2 abort, p0_2 ends the run with nothing emitted, and any other state
                    // skips the emit but still collects.
                    if (state is g0.d_2<*>) {
                        val value = state.b
                        // Saved before emitting, because the label 2 path reads it back.
                        this.context = state
                        this.label = 2
                        if (collector.emit(value, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else if (state is g0.y0) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    } else if (state is g0.r0_2<*>) {
                        throw state.b
                    } else if (state is g0.p0_2<*>) {
                        return Unit
                    }
                }
                // The flow starts from dataStore.p.j and passes through three l8.n stages, one of
                // which receives the inspected state through g0.p_2. It is then wrapped by g0.t_2
                // and g0.q_2.
                val stateFlow = dataStore.p.j
                val startAction = g0.n(
                    dataStore,
                    null,
                    0
                )
                val startedFlow = l8.n(0, startAction, stateFlow)
                val limitedFlow = l8.n(
                    3,
                    startedFlow,
                    g0.o_2(2, null)
                )
                val checkedFlow = l8.n(
                    2,
                    limitedFlow,
                    g0.p_2(
                        state,
                        null,
                        0
                    )
                )
                val dataFlow = l8.l_2(
                    g0.t_2(checkedFlow, 0),
                    g0.q_2(dataStore, null)
                )
                // Both fields are cleared before the final suspension, because label 3 never reads
                // them again and they would otherwise keep the collector and state reachable.
                this.received = null
                this.context = null
                this.label = 3
                // A collector that already failed rethrows its error instead of collecting.
                if (collector is l8.f0_2) {
                    throw collector.i
                }
                return if (dataFlow.collect(collector, this) === COROUTINE_SUSPENDED) {
                    COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }
            4 -> {
                val dataStore = this.holder as g0.f0_2
                if (this.label == 0) {
                    android.support.v4.media.session.a_2.W(result)
                    val coroutineScope = this.received as i8.v_2
                    // The ack is created here and carried inside the message. The run later
                    // suspends on it, so its completion decides what this lambda returns.
                    val ack = i8.m_2(true)
                    ack.E(null)
                    // dataStore.p.m() is read at send time and travels in the message together
                    // with the transform, the ack and the caller's context.
                    val currentState = dataStore.p.m()
                    val message = g0.q0_2(
                        this.context as (Any?, Any?) -> Any?,
                        ack,
                        currentState,
                        coroutineScope.d()
                    )
                    val actor = dataStore.t
                    // The send has three outcomes: j_2 throws its cause, or k8.o_2 when there is
                    // none; k_2 throws Check failed; anything else means the message was accepted.
                    val sendResult = actor.k.i(message)
                    if (sendResult is k8.j_2) {
                        val th = sendResult.a
                        if (th == null) {
                            throw k8.o_2("Channel was closed normally")
                        } else {
                            throw th
                        }
                    } else if (sendResult !is k8.k_2) {
                        // The first pending message starts the consumer coroutine.
                        if (actor.l.j.getAndIncrement() == 0) {
                            // The consumer coroutine is launched in actor.i with g0.e_2(actor,
                            // null, 3) as its body.
                            i8.y_2.k(
                                actor.i,
                                null,
                                null,
                                g0.e_2(actor, null, 3),
                                3
                            )
                        }
                        this.label = 1
                        // Suspends on ack; once resumed, the label 1 branch returns the
                        // delivered value unchanged.
                        return ack.U(this)
                    } else {
                        throw IllegalStateException("Check failed.")
                    }
                } else if (this.label == 1) {
                    android.support.v4.media.session.a_2.W(result)
                    // The value delivered through the ack is returned as this lambda's result.
                    return result
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            5 -> {
                if (this.label == 0) {
                    android.support.v4.media.session.a_2.W(result)
                    val coroutineScope = this.received as i8.v_2
                    val collector = this.context as l8.h_2<Any?>
                    val channelFlow = this.holder as m8.b_2<*>
                    val flowContext = channelFlow.i
                    val flowCapacity = channelFlow.j
                    // A capacity of -3 is replaced by -2 before the channel is built; other values
                    // such as 0 or 64 pass through unchanged.
                    val capacity = if (flowCapacity == -3) -2 else flowCapacity
                    val bufferOverflow = channelFlow.k
                    val block = g0.e_2(channelFlow, null, 4)
                    val channel = r1_2.a(capacity, bufferOverflow, 4)
                    // Merges the collecting scope's context with the flow's own context; the
                    // interceptor check below works on this merged result.
                    val combinedContext = i8.y_2.e(
                        coroutineScope.d(),
                        flowContext,
                        true
                    )
                    val defaultDispatcher = i8.f0_2.a
                    // Without an interceptor, the producer runs on the default dispatcher.
                    val producerContext = if (combinedContext !== defaultDispatcher && combinedContext[ContinuationInterceptor] == null) {
                        combinedContext + defaultDispatcher
                    } else {
                        combinedContext
                    }
                    val producer = k8.s_2(producerContext, channel)
                    // The producer is started in ATOMIC mode with g0.e_2(channelFlow, null, 4) as
                    // its body before the collector begins reading from it.
                    producer.W(i8.w_2.ATOMIC, producer, block)
                    this.label = 1
                    // label is set to 1 first, so either the call finishes without suspending and
                    // Unit is returned, or a later resume reaches the label 1 branch and ends the
                    // run.
                    return if (l8.d0_2.d(collector, producer, true, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                } else if (this.label == 1) {
                    android.support.v4.media.session.a_2.W(result)
                    return Unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            6 -> {
                if (this.label == 0) {
                    android.support.v4.media.session.a_2.W(result)
                    val dataStoreOwner = this.received as q5.b_2
                    this.label = 1
                    // Returns the value of j4.a_2.v directly, which may be COROUTINE_SUSPENDED. On
                    // resume, label 1 hands back the resumed result unchanged.
                    return j4.a_2.v(
                        dataStoreOwner.c,
                        j7.j_2(
                            this.context as k0.d_2,
                            this.holder as Long?,
                            null,
                            1
                        ),
                        this
                    )
                } else if (this.label == 1) {
                    android.support.v4.media.session.a_2.W(result)
                    return result
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                // Both the registration and the later i0.a_2 use this same registrar, so the call
                // to j.b and the handler refer to one object.
                val registrar = this.context as w2.b_2
                if (this.label == 0) {
                    android.support.v4.media.session.a_2.W(result)
                    val producerScope = this.received as k8.t_2<Any?>
                    // The consumer wraps the producer scope that create received as the invoke
                    // argument.
                    val consumer = p6.q_2(1, producerScope)
                    // The captured Activity may be null; the call passes it through as it is.
                    registrar.j.b(
                        this.holder as Activity?,
                        f2.c_2(0),
                        consumer
                    )
                    // i0.a_2 receives the same registrar and consumer that were just registered,
                    // and is passed with the producer scope to j4.a_2.k. The run ends when that
                    // call completes.
                    val unregister = i0.a_2(2, registrar, consumer)
                    this.label = 1
                    return if (j4.a_2.k(
                            producerScope,
                            unregister,
                            this
                        ) === COROUTINE_SUSPENDED
                    ) COROUTINE_SUSPENDED else Unit
                } else if (this.label == 1) {
                    android.support.v4.media.session.a_2.W(result)
                    return Unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
