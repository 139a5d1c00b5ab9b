// Stand-in for the data-store library's preference key.
package k0

data class d_2(val name: String)
