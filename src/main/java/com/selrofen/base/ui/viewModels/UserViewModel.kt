/*
 * A view model that exposes an injected UserManager and holds its own AnalyticsTracker built with
 * the argument 0.
 */
package com.selrofen.base.ui.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.selrofen.base.ui.analytics.AnalyticsTracker
import glance.internal.sdk.commons.UserManager
import javax.inject.Inject

class UserViewModel@Inject constructor(application: Application,val userManager: UserManager) :
    AndroidViewModel(application) {

    var analytics = AnalyticsTracker(0)

}
