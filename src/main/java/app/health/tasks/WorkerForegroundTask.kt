package app.health.tasks

import androidx.work.Worker

/**
 * Returns the worker's foreground info for kind 0, otherwise runs its work.
 */
class WorkerForegroundTask(
    @JvmField val worker: Worker,
    @JvmField val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    /**
     * Any kind except 0, negatives included, runs doWork.
     */
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> worker.getForegroundInfo()
            else -> worker.doWork()
        }
    }
}
