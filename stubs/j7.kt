// Stand-in for a preferences edit.
package j7

/** Edit 1: sets [key] to [value] in the map it gets; a null value removes the key. */
class j_2(private val key: k0.d_2, private val value: Any?, completion: r7.c_2<*>?, kind: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(preferences: Any?, completion: Any?): Any? {
        val map = preferences as MutableMap<Any?, Any?>
        if (value == null) map.remove(key) else map[key] = value
        return Unit
    }
}
