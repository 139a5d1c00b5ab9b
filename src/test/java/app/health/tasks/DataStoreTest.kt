/*
 * Exercises the in-memory g0.f0_2 store through updateData, through its data flow
 * (HealthSuspendLambda(store, scope)) and through a preferences write; every call settles
 * synchronously with scope, so results and thrown exceptions are asserted directly.
 */
package app.health.tasks

import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class DataStoreTest {
    private val scope = Completion()
    private val failure = IOException("read failed")

    /**
     * Reads the current data; the cast throws ClassCastException when the state is not data.
     */
    private fun data(store: g0.f0_2) = (store.p.m() as g0.d_2<*>).b

    @Test
    fun updateAppliesTransformsInOrder() {
        val store = g0.f0_2(1)
        // 1 + 1 gives 2, then 2 * 3 gives 6; each change raises the version from 0, so it ends at
        // 2.
        assertEquals(2, store.updateData({ value, _ -> value as Int + 1 }, scope))
        assertEquals(6, store.updateData({ value, _ -> value as Int * 3 }, scope))
        assertEquals(2, (store.p.m() as g0.d_2<*>).version)

        // A throwing transform surfaces its own exception and leaves the data at 6.
        assertSame(failure, assertThrows(IOException::class.java) { store.updateData({ _, _ -> throw failure }, scope) })
        assertEquals(6, data(store))

        // A normally closed actor channel makes updates fail with k8.o_2; a channel closed with a
        // cause throws that cause instead.
        store.t.k.close(null)
        val closed = assertThrows(k8.o_2::class.java) { store.updateData({ _, _ -> 0 }, scope) }
        assertEquals("Channel was closed normally", closed.message)

        val failedStore = g0.f0_2(1)
        failedStore.t.k.close(failure)
        assertSame(failure, assertThrows(IOException::class.java) { failedStore.updateData({ _, _ -> 0 }, scope) })

        val unreadable = g0.f0_2(1)
        // A stored read failure is expected to reach the updater.
        unreadable.p.j.value = g0.r0_2<Any?>(failure)
        assertSame(failure, assertThrows(IOException::class.java) { unreadable.updateData({ _, _ -> 0 }, scope) })
    }

    @Test
    fun dataSendsCurrentThenNewer() {
        val store = g0.f0_2("a")
        val seen = ArrayList<Any?>()
        val collector = l8.h_2<Any?> { value, _ ->
            seen.add(value)
            if (value == "a") store.updateData({ _, _ -> "b" }, scope) else Unit
        }
        // The first value triggers an update mid-collection, so that collection also sees "b", and
        // the second collection sees only the current "b".
        HealthSuspendLambda(store, scope).invoke(collector, scope)
        HealthSuspendLambda(store, scope).invoke(collector, scope)
        assertEquals(listOf("a", "b", "b"), seen)
        assertEquals(0, store.collectors)

        // A closed state ends collection with Unit and emits nothing.
        store.p.j.value = g0.p0_2<Any?>()
        assertEquals(Unit, HealthSuspendLambda(store, scope).invoke(collector, scope))
        assertEquals(3, seen.size)

        // A read-failure state is rethrown to whoever collects.
        store.p.j.value = g0.r0_2<Any?>(failure)
        assertSame(failure, assertThrows(IOException::class.java) { HealthSuspendLambda(store, scope).invoke(collector, scope) })

        // With readable data, a collector that throws on emit passes its own failure through.
        store.p.j.value = g0.d_2("c", 5)
        assertSame(failure, assertThrows(IOException::class.java) { HealthSuspendLambda(store, scope).invoke(l8.f0_2(failure), scope) })
    }

    @Test
    fun preferenceWriteSetsAndRemovesKey() {
        val store = g0.f0_2(mapOf(k0.d_2("sleep") to 7L))
        val preferences = q5.b_2(store)
        // Kind 6 writes one key: a value sets or adds it, null removes it, and other keys stay.
        HealthSuspendLambda(preferences, k0.d_2("steps"), 1200L, scope, 6).invoke(scope, scope)
        assertEquals(mapOf(k0.d_2("sleep") to 7L, k0.d_2("steps") to 1200L), data(store))
        HealthSuspendLambda(preferences, k0.d_2("sleep"), null, scope, 6).invoke(scope, scope)
        assertEquals(mapOf(k0.d_2("steps") to 1200L), data(store))
    }
}
