package com.google.firebase.messaging

import android.content.Context

/**
 * Handles Health Connect change tokens for the Dart side.
 */
class c0_2(@JvmField val i: p0.b_2, @JvmField val k: Context)
