// Stand-in for the Kotlin runtime's coroutine intrinsics.
package s7

enum class a_2 { COROUTINE_SUSPENDED }
