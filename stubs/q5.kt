// Stand-in for the owner of the preferences data store.
package q5

/** Keeps preferences (a map) in data store [c]. */
class b_2(@JvmField val c: g0.f0_2)
