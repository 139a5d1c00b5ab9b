/*
 * Checks WorkerForegroundTask, which either runs a worker's doWork or asks for its foreground
 * info, and a HealthSuspendLambda that runs a suspend block and settles a q.h_2 completer's future
 * with the block's value, failure, cancellation or later resumption.
 */
package app.health.tasks

import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class WorkerTasksTest {
    private val scope = Completion()

    @Test
    fun workerTaskRunsWorkOrReturnsForegroundInfo() {
        val plain = object : androidx.work.Worker() {
            override fun doWork() = "done"
        }
        val foreground = object : androidx.work.Worker() {
            override fun doWork() = "done"
            override fun getForegroundInfo() = "info"
        }
        // Kind -1 runs doWork and kind 0 asks for foreground info, which a worker without its own
        // getForegroundInfo refuses with IllegalStateException.
        assertEquals("done", WorkerForegroundTask(plain, -1).invoke())
        assertEquals("info", WorkerForegroundTask(foreground, 0).invoke())
        assertThrows(IllegalStateException::class.java) { WorkerForegroundTask(plain, 0).invoke() }
    }

    /**
     * The future is kept before the run because a completer that settles its future clears b.
     */
    private fun complete(block: (Any?, Any?) -> Any?): Pair<q.h_2<Any?>, CompletableFuture<Any?>> {
        val completer = q.h_2<Any?>().apply {
            a = "tag"
            b = q.i_2()
        }
        val future = completer.b!!.j
        HealthSuspendLambda(block, completer, scope).invoke(scope, scope)
        return completer to future
    }

    @Test
    fun suspendBlockCompletesFuture() {
        // The block is invoked with scope as receiver, hence 42; settling sets d and clears b.
        val (completer, future) = complete { receiver, _ -> if (receiver === scope) 42 else null }
        assertEquals(42, future.get())
        assertTrue(completer.d)
        assertNull(completer.b)

        val failure = IOException("read failed")
        val failed = complete { _, _ -> throw failure }.second
        assertSame(failure, assertThrows(ExecutionException::class.java) { failed.get() }.cause)

        // A CancellationException cancels the future rather than failing it, and it clears the
        // completer's a and c.
        val (cancelled, cancelledFuture) = complete { _, _ -> throw CancellationException() }
        assertTrue(cancelledFuture.isCancelled)
        assertNull(cancelled.a)
        assertNull(cancelled.c)

        var continuation: r7.c_2<*>? = null
        // Returning COROUTINE_SUSPENDED leaves the future pending until the captured continuation
        // is resumed, after which the outer scope receives Unit.
        val pending = complete { _, c ->
            continuation = c as r7.c_2<*>
            COROUTINE_SUSPENDED
        }.second
        assertFalse(pending.isDone)
        continuation!!.resumeWith("later")
        assertEquals("later", pending.get())
        assertEquals(Unit, scope.result)

        // A continuation resumed with a boxed failure fails the future with that same cause.
        val resumedWithFailure = complete { _, c ->
            continuation = c as r7.c_2<*>
            COROUTINE_SUSPENDED
        }.second
        continuation.resumeWith(Result.failure<Any?>(failure))
        assertSame(failure, assertThrows(ExecutionException::class.java) { resumedWithFailure.get() }.cause)
    }
}
