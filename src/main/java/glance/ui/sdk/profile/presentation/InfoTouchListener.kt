package glance.ui.sdk.profile.presentation

import android.view.MotionEvent
import android.view.View
import glance.ui.sdk.model.MenuItemModel

/** The menu row's info icon: a touch asks for the row's hint next to the icon. */
class InfoTouchListener(private val adapter: MenuAdapter, private val menuItem: MenuItemModel) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            adapter.listener.onInfoIconTouched(menuItem)
            adapter.listener.onInfoRequested(view, menuItem.hint)
        }
        return true
    }
}
