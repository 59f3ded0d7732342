package com.dorririx.platform.utility

import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.platform.R

/** The texts shown while live content loads: the remote setting's lines ("|"-separated), else the app's own. */
object LoadingMessageUtil {
    fun getLoadingMessages(): List<String> {
        val remote = FeatureRegistriesComponentHolder.getComponent().featureRegistry().loaderMessages.stringValue
            ?.split('|')?.map { it.trim() }?.filter { it.isNotEmpty() }
        return remote?.takeIf { it.isNotEmpty() }
            ?: AppContextHolder.application.resources.getStringArray(R.array.live_loading_messages).toList()
    }
}
