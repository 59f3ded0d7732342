/*
 * Blocker panel that inflates a permission layout into itself and gets its behaviour from an
 * optional PermissionHandlerViewHelper, which supplies the permissions, the request code and the
 * click callback. Both the enable-settings button and the permission text container go to the same
 * onClick. onClick passes the helper's permissions and request code back to the helper, then logs
 * a click event labelled with the button's current text. isPermissionMissing asks PermissionHelper
 * about the helper's permissions.
 */
package com.dorririx.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorririx.core.ColorRes
import com.dorririx.core.IdRes
import com.dorririx.core.LayoutRes
import com.dorririx.core.customInjections.roposotracker.DorririxTrackerWrapper
import com.dorririx.core.permission.PermissionHandlerViewHelper
import com.dorririx.core.permission.PermissionHelper
import com.dorririx.core.util.AnalyticsTracker
import com.dorririx.core.util.AppContextHolder
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider

class PermissionHandlerView : ConstraintLayout, View.OnClickListener {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var enableSettings: TextView
    private lateinit var permissionText: TextView
    private lateinit var messageText: TextView
    private lateinit var permissionTextContainer: LinearLayout
    var defaultColor = ColorRes.white
    val resourceProvider: ResourceProvider by lazy {
        (ResourceProviderComponentHolder.get() as ResourceProviderComponent).provideResourceProvider()
    }

    var permissionHandlerViewHelper: PermissionHandlerViewHelper? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches the inflated children directly to this layout, so the findViewById calls below
        // can find them.
        inflater.inflate(LayoutRes.permission_handler_view, this, true)

        // A clickable view consumes touches, so taps do not fall through to the views behind the
        // blocker.
        isClickable = true

        enableSettings = findViewById(IdRes.enable_settings)
        permissionText = findViewById(IdRes.text_permission)
        messageText = findViewById(IdRes.text_message)
        permissionTextContainer = findViewById(IdRes.permission_text_container)

        // Both views share this listener, so a tap on either takes the same path.
        enableSettings.setOnClickListener(this)
        permissionTextContainer.setOnClickListener(this)

        // Rounded background in chat_blue, with 35dp converted to pixels using the application
        // context.
        enableSettings.background = AnalyticsTracker.roundedBackground(
            resourceProvider.getColor(ColorRes.chat_blue),
            AnalyticsTracker.dpToPxForContext(35, AppContextHolder.appContext)
        )
    }


    /**
     * Returns true only when a helper is set and at least one of its permissions is not granted;
     * with no helper it returns false.
     */
    fun isPermissionMissing(): Boolean {
        permissionHandlerViewHelper?.let {
            return !PermissionHelper.hasPermissions(context, it.permissions)
        }
        return false
    }

    override fun onClick(v: View?) {
        permissionHandlerViewHelper?.let {
            // Hands the helper its own permissions and request code.
            it.onClick(it.permissions, it.requestCode)
        }
        // The event is logged even when no helper is set; "state" records the button's current
        // text.
        val map = ArrayMap<String, String>()
        map["state"] = enableSettings.text.toString()
        DorririxTrackerWrapper.trackEvent("permBlockerClick", map)
    }
}
