package app.health.tasks

/** A coroutine that keeps what it was resumed with, so a test can read a suspended call's outcome. */
class Completion : i8.Coroutine(r7.i_2(emptyMap())) {
    var result: Any? = null

    override fun resumeWith(result: Any?) {
        this.result = result
    }
}
