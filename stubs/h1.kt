// Stand-in for Health Connect's exercise session and its route.
package h1

class s0(@JvmField val id: String, @JvmField val startTime: Long, @JvmField val endTime: Long, @JvmField val k: Any?)

class Location(@JvmField val time: Long, @JvmField val latitude: Double, @JvmField val longitude: Double)

/** A route with data. */
class n0_2(@JvmField val j: List<Location>)

/** Route consent needed. */
object m0_2
