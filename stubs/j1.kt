// Stand-in for Health Connect's changes-token request.
package j1

class c_2(@JvmField val recordTypes: Set<*>)
