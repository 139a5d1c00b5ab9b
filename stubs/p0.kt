// Stand-in for the device's Health Connect client: records kept in memory by id.
package p0

import kotlin.reflect.KClass

class b_2(private val records: Map<String, Any>) {
    private var tokens = 0

    /** A changes token for the request's record types. */
    fun p(request: j1.c_2, completion: r7.c_2<*>): Any? {
        require(request.recordTypes.isNotEmpty()) { "At least one record type is required" }
        return request.recordTypes.joinToString(",") { (it as KClass<*>).simpleName!! } + ":" + ++tokens
    }

    /** The record of [type] with [id]. */
    fun c(type: KClass<*>, id: String, completion: r7.c_2<*>): Any? {
        val record = records[id]
        require(type.isInstance(record)) { "No ${type.simpleName} with id $id" }
        return k1.b_2(record)
    }
}
