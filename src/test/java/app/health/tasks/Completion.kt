/*
 * Unlike i8.Coroutine, whose resumeWith throws a failure, this one stores failures too, so
 * resuming it never throws.
 */
package app.health.tasks

import kotlin.coroutines.EmptyCoroutineContext

/** A coroutine that keeps what it was resumed with, so a test can read a suspended call's outcome. */
class Completion : i8.Coroutine(EmptyCoroutineContext) {
    var result: Any? = null

    override fun resumeWith(result: Any?) {
        this.result = result
    }
}
