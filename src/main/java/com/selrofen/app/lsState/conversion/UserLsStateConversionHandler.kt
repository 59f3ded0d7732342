package com.selrofen.app.lsState.conversion

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selrofen.app.data.model.UserLsStateConversion
import com.selrofen.data.DataUtils
import com.selrofen.data.PictorialSettings
import com.selrofen.data.helper.AppStoreHolder

/**
 * Converts the lock screen of a type 2 user (Glance on, not shown on the lock screen) to type 1
 * while the tagline is on, and logs the states it converted from.
 */
class UserLsStateConversionHandler(val context: Context) {
    suspend fun convert() {
        val settings = PictorialSettings(context)
        if (!IsUserType2Lambda(this)() || settings.isAutoPlayEnabled || !DataUtils.isTaglineEnabled()) return
        val data = UserLsStateConversion(
            glanceState = if (settings.isPlayEnabled) 1 else 0,
            showOnLsState = settings.autoPlayState,
            swipeLeftGestureState = if (settings.swipeLeftGestureState2) 1 else 0,
            systemUiVersion = settings.systemUiVersion,
            hasUserEnabledPhotoRotation = AppStoreHolder.getStore()?.isPhotoRotationEnabled,
        )
        // Type2ToType1Receiver resets the lock screen to type 1.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.selrofen.app.type2.type1.enable"))
        LogLsStateConversionToSupersetLambda(data)()
    }
}
