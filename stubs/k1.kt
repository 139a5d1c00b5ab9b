// Stand-in for Health Connect's read record response.
package k1

class b_2<T>(@JvmField val a: T)
