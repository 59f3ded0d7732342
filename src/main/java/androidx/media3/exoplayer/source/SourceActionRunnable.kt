/*
 * Runs one of four actions chosen by taskType, casting target and arg per branch, so a mismatched
 * pair throws at the cast. Value 2 hands a FirebaseMessaging call's outcome to a
 * TaskCompletionSource. Any value other than 0, 1 or 2 builds a beacon from a GameJsBridgeImpl's
 * request data and sends it through the content SDK's beacon manager.
 */
package androidx.media3.exoplayer.source

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import glance.content.sdk.GlanceContentSdk
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.content.sdk.beacons.BeaconMacroReplacer
import glance.internal.content.sdk.analytics.AnalyticsTracker
import glance.render.sdk.jsBridge.bridges.impl.GameJsBridgeImpl
import glance.render.sdk.jsBridge.params.impl.RequestData
import glance.sdk.BeaconDataPopulator

/** @suppress */
class SourceActionRunnable(val taskType: Int, val target: Any?, val arg: Any?) : Runnable {

	override fun run() {
        when (taskType) {
            0 -> {
                target as i0
                arg as androidx.media3.extractor.g0
                target.h0 = if (target.Z == null) arg else androidx.media3.extractor.g0.b(-9223372036854775807L)
                target.i0_2 = arg.m()
                // z is true only when o0 is false and arg.m() equals -9223372036854775807L; k0 is
                // then 7, otherwise 1.
                var z = !target.o0 && arg.m() == -9223372036854775807L
                target.j0 = z
                target.k0 = if (z) 7 else 1
                if (target.d0) {
                    (target.p_2 as j0).x(target.i0_2, arg.g(), target.j0)
                } else {
                    target.z()
                }
            }
            1 -> {
                target as androidx.media3.exoplayer.video.q.a
                arg as androidx.media3.exoplayer.f
                target.b.l(arg)
            }
            2 -> {
                target as FirebaseMessaging
                var obj: TaskCompletionSource<Any?> = arg as TaskCompletionSource<Any?>
                // The result of target.a() goes to obj.b; if the call throws, the exception goes
                // to obj.a instead.
                try {
                    obj.b(target.a())
                }
                catch (e: Exception) {
                    obj.a(e)
                }
            }
            else -> {
                target as GameJsBridgeImpl
                arg as String?
                var beaconData = BeaconData.BeaconDataBuilder()
                BeaconDataPopulator.populateBeacon(beaconData)
                var requestData: RequestData = target.requestData
                var impressionId: String? = requestData.impressionId
                beaconData.data.impressionId = impressionId
                            var generateImpId: String? = null
                // The generated id stays null unless both an impression id and an analytics
                // tracker are present.
                if (impressionId != null) {
                    var analyticsTracker: AnalyticsTracker? = requestData.analyticsTracker
                    if (analyticsTracker != null) {
                        generateImpId = analyticsTracker.getImpressionId(impressionId)
                    }
                }
                beaconData.data.generatedImpressionId = generateImpId
                // Initialization is ensured before beaconManager is read; arg is passed with the
                // populated beacon data to replaceMacros, and that result is what gets sent.
                GlanceContentSdk.ensureInitialized()
                var beaconManager = GlanceContentSdk.beaconManager
                beaconManager.sendBeacon(BeaconMacroReplacer.replaceMacros(beaconData.data, arg))
            }
        }
	}
}
