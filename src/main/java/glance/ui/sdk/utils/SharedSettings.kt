/*
 * Exposes BasePreferences storage over the injected SharedPreferences as GlanceSettings, adding no
 * members of its own.
 */
package glance.ui.sdk.utils

import android.content.SharedPreferences
import glance.render.sdk.utils.BasePreferences
import javax.inject.Inject

internal class SharedSettings @Inject constructor(sharedPreferences: SharedPreferences) :
    BasePreferences(sharedPreferences), GlanceSettings
