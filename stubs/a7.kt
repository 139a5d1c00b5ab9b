// Stand-in for the Flutter embedding's reply to a call from the Dart side; the host implements it.
package a7

interface p_2 {
    fun success(result: Any?)
}
