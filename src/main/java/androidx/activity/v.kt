/*
 * Puts several library callbacks into one class: a window-insets listener, a JSON reader that
 * builds a Crashlytics thread record, a tab setup hook, a Firebase component factory and two media
 * callbacks that do nothing. The companion holds small stateless helpers. They combine hash codes,
 * join strings, build Compose state and invoke composable lambdas, and write parcel fields. No
 * method reads or writes state in the instance, so every constructor gives an object that behaves
 * the same.
 */
package androidx.activity

import android.os.Parcel
import android.util.JsonReader
import android.view.View
import androidx.compose.foundation.lazy.f
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.s1
import androidx.compose.runtime.w0
import androidx.core.view.x0
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.components.e
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import glance.ui.sdk.onboarding.activity.OnBoardingActivity
import java.io.IOException

/**
 * Shared implementation of several library callbacks, plus small helper functions.
 */
class v() : androidx.media3.exoplayer.text.h, androidx.media3.common.util.o.a<Any>, androidx.core.view.t,
    com.google.firebase.crashlytics.internal.model.serialization.a.a_2<Any>,
    com.google.android.material.tabs.g.b, e<Any> {

    /**
     * All four arguments are ignored, so this behaves exactly like the no-argument constructor.
     */
    constructor(event: androidx.media3.exoplayer.analytics.b.a, value: Int, first: Long, second: Long) : this()

    override fun b(view: View, insets: x0): x0 {
        // 16 selects the system gesture insets.
        val gestureInsets = insets.a_4.f(16)
        // Left and right padding are cleared and the top is a fixed 100 pixels. The bottom takes
        // the d field of the gesture insets, so content stays clear of the gesture area.
        view.setPadding(0, 100, 0, gestureInsets.d)
        // A fixed value is returned instead of the incoming insets.
        return x0.b_3
    }

    @Throws(IOException::class)
    override fun d(reader: JsonReader): Any {
        val threadBuilder = com.google.firebase.crashlytics.internal.model.q.a()
        reader.beginObject()
        while (reader.hasNext()) {
            val fieldName = reader.nextName()
            when (fieldName) {
                "frames" -> {
                    // The frame list is parsed with u as the reader for each element.
                    val parsedFrames =
                        com.google.firebase.crashlytics.internal.model.serialization.a.c(
                            reader,
                            androidx.compose.animation.u()
                        )
                    threadBuilder.c = parsedFrames
                }

                "name" -> {
                    val threadName = reader.nextString()
                    if (threadName == null) {
                        throw NullPointerException("Null name")
                    }
                    threadBuilder.a = threadName
                }

                "importance" -> threadBuilder.b_3 = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        // endObject is only valid once the loop has consumed every field, which hasNext returning
        // false ensures.
        reader.endObject()
        return threadBuilder.a()
    }

    override fun e(tab: TabLayout.g, position: Int) {
        OnBoardingActivity.Companion
        // The tab's view stops taking clicks, so tabs can't be selected by tapping.
        tab.h.isClickable = false
    }

    override fun f(container: com.google.firebase.components.s): Any {
        // Building the component is left to the registrar, which gets the container.
        return FirebaseInstallationsRegistrar.a(container)
    }

    override fun invoke(listener: Any) {
        // Only the listener's type is checked; the callback itself does nothing.
        listener as androidx.media3.exoplayer.analytics.b
    }

    /**
     * Cue groups are ignored.
     */
    override fun v(cueGroup: androidx.media3.common.text.b) {
    }

    companion object {
        @JvmStatic
        fun a(text: String, offset: Int, multiplier: Int): Int {
            return (text.hashCode() + offset) * multiplier
        }

        @JvmStatic
        fun c(flag: Boolean, offset: Int, multiplier: Int): Int {
            return (flag.hashCode() + offset) * multiplier
        }

        @JvmStatic
        fun g(value: Long, composer: androidx.compose.runtime.e): w0 {
            // The Long value is wrapped in x before it is passed to f.r together with the
            // composer.
            val state = f.r(androidx.compose.ui.graphics.x(value), composer)
            composer.J()
            return state
        }

        @JvmStatic
        fun h(prefix: String, fragment: Fragment, suffix: String): String {
            // The fragment is added through its toString.
            return StringBuilder(prefix).append(fragment).append(suffix).toString()
        }

        @JvmStatic
        fun i(first: String, second: String): String {
            return StringBuilder(first).append(second).toString()
        }

        @JvmStatic
        fun j(first: String, second: String, third: String, fourth: String, fifth: String): String {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
        }

        @JvmStatic
        fun k(flags: Int, lambda: ComposableLambdaImpl, argument: s1, composer: ComposerImpl, key: Int) {
            // flags is boxed into an Integer for the lambda's third argument, and composer.v(key)
            // runs only after the lambda returns.
            lambda.invoke(argument, composer, Integer.valueOf(flags))
            composer.v(key)
        }

        @JvmStatic
        fun l(parcel: Parcel, value: Int, flag: Boolean?) {
            parcel.writeInt(value)
            // The flag is written as 1 or 0 after the int, so a reader must read two ints in this
            // order. A null flag throws NullPointerException at the !!.
            parcel.writeInt(if (flag!!) 1 else 0)
        }
    }
}
