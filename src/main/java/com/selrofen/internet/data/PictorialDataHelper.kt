/*
 * Holds one process-wide PictorialDataHelper whose config store other classes reach through the
 * companion, without holding a reference to the helper.
 */
package com.selrofen.internet.data

import android.app.Application
import app.common.core.data.store.AppConfigStore
import app.common.core.log.DebugLog
import com.selrofen.internet.service.GlanceApiService

class PictorialDataHelper(mContext: Application,
                          preferencesAppConfigStore: AppConfigStore) {
    private val tag: String = this.javaClass.simpleName
    private val appContext = mContext
    private val appConfigStore = preferencesAppConfigStore
    private val glanceApiService by lazy { GlanceApiService() }

    companion object {
        /**
         * Stays null until getInstance is first called, so getAppConfigStore returns null before
         * then.
         */
        private var instance: PictorialDataHelper? = null
        fun getAppConfigStore(): AppConfigStore? {
            return instance?.appConfigStore
        }

        @Synchronized
        fun getInstance(application: Application, appConfigStore: AppConfigStore): PictorialDataHelper {
            // Later calls return the first instance and ignore the arguments they pass;
            // @Synchronized keeps two concurrent first calls from each creating an instance.
            val instance: PictorialDataHelper = instance
                    ?: PictorialDataHelper(application, appConfigStore).also {
                        DebugLog.e("new instance")
                        instance = it
                    }
            return instance
        }
    }
}
