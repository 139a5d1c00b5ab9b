// Stand-in for the Kotlin runtime's function types; a suspend lambda takes its continuation last.
package z7

typealias a_2<R> = () -> R
typealias p_2<A, B, R> = (A, B) -> R
