/*
 * g builds on f: it returns f's uuid, startTime and endTime map for an exercise session with a
 * "route" entry added, holding one time/latitude/longitude map per Location in order, and an empty
 * route returns before f is ever called.
 */
package com.google.firebase.messaging

import android.content.Context

/**
 * Handles workout routes for the Dart side.
 */
class t_2(@JvmField val i: p0.b_2, @JvmField val k: Context) {
    companion object {
        /**
         * The session's fields plus its route points, or null for an empty route.
         */
        @JvmStatic
        fun g(session: h1.s0, route: List<h1.Location>): Map<String, Any?>? {
            if (route.isEmpty()) return null
            val points = route.map { mapOf("time" to it.time, "latitude" to it.latitude, "longitude" to it.longitude) }
            return f(session) + ("route" to points)
        }

        /**
         * The session's fields alone.
         */
        @JvmStatic
        fun f(session: h1.s0): Map<String, Any?> =
            mapOf("uuid" to session.id, "startTime" to session.startTime, "endTime" to session.endTime)
    }
}
