/*
 * Drives the plugin's changes-token and workout-route handlers against the in-memory p0.b_2
 * client, then checks what each hands to the reply and the error logged under
 * FLUTTER_HEALTH::ERROR when the client call fails.
 */
package app.health.tasks

import com.google.firebase.messaging.c0_2
import com.google.firebase.messaging.t_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HealthConnectTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scope = Completion()
    private val replies = ArrayList<Any?>()
    private val reply = object : a7.p_2 {
        override fun success(result: Any?) {
            replies.add(result)
        }
    }

    /**
     * Messages that Robolectric captured for the plugin's error tag.
     */
    private fun errorsLogged() = ShadowLog.getLogsForTag("FLUTTER_HEALTH::ERROR").map { it.msg }

    @Test
    fun changesTokenReply() {
        val plugin = c0_2(p0.b_2(emptyMap()), context)
        // Types s0 and Location give "s0,Location:1", their simple names joined in set order plus
        // the client's first token; the empty set fails the client's require, so the reply gets
        // null and an error is logged.
        HealthSuspendLambda(plugin, linkedSetOf(h1.s0::class, h1.Location::class), reply, scope, 1).invoke(scope, scope)
        HealthSuspendLambda(plugin, LinkedHashSet<Any>(), reply, scope, 1).invoke(scope, scope)
        assertEquals(listOf("s0,Location:1", null), replies)
        assertTrue(errorsLogged().any { it.startsWith("Error fetching changes token") })
    }

    @Test
    fun workoutRouteReply() {
        val points = listOf(h1.Location(1L, 52.0, 4.0), h1.Location(2L, 52.1, 4.1))
        val client = p0.b_2(
            mapOf(
                "run" to h1.s0("run", 10L, 20L, h1.n0_2(points)),
                "empty" to h1.s0("empty", 10L, 20L, h1.n0_2(emptyList())),
                "consent" to h1.s0("consent", 30L, 40L, h1.m0_2),
                "other" to h1.s0("other", 30L, 40L, "unavailable")
            )
        )
        // run gives the session fields plus two route points; an empty route and any other route
        // result both give an empty map; route consent gives the fields alone; an unknown id fails
        // the client lookup, giving null and a logged error.
        for (uuid in listOf("run", "empty", "consent", "other", "missing")) {
            HealthSuspendLambda(t_2(client, context), uuid, reply, scope, 2).invoke(scope, scope)
        }
        val route = listOf(
            mapOf("time" to 1L, "latitude" to 52.0, "longitude" to 4.0),
            mapOf("time" to 2L, "latitude" to 52.1, "longitude" to 4.1)
        )
        assertEquals(
            listOf(
                mapOf("uuid" to "run", "startTime" to 10L, "endTime" to 20L, "route" to route),
                emptyMap<String, Any>(),
                mapOf("uuid" to "consent", "startTime" to 30L, "endTime" to 40L),
                emptyMap<String, Any>(),
                null
            ),
            replies
        )
        assertTrue(errorsLogged().contains("Error fetching workout route with UUID: missing"))
    }
}
