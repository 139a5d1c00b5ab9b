// Stand-in for WorkManager's worker.
package androidx.work

/**
 * Unlike WorkManager's Worker, this one takes no Context or WorkerParameters.
 */
abstract class Worker {
    abstract fun doWork(): Any?

    open fun getForegroundInfo(): Any? {
        throw IllegalStateException("getForegroundInfo() is not overridden")
    }
}
