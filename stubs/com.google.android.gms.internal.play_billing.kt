// Stand-in for the coroutine library's channel factory.
package com.google.android.gms.internal.play_billing

object r1_2 {
    @JvmStatic
    fun a(capacity: Int, overflow: k8.BufferOverflow, mask: Int): k8.e_2 = k8.e_2(capacity, overflow)
}
