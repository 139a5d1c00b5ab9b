// Stand-in for the coroutine library's channel flow.
package m8

import kotlin.coroutines.CoroutineContext

class b_2<T>(
    @JvmField val block: (Any?, Any?) -> Any?,
    @JvmField val i: CoroutineContext,
    @JvmField val j: Int,
    @JvmField val k: k8.BufferOverflow
)
