// Stand-in for the window library's tracker.
package w2

class b_2(@JvmField val j: x2.a_2)
