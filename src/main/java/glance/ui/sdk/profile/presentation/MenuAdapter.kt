/*
 * Shows a list of MenuItemModel entries as rows of one shared layout and sends user actions back
 * through MenuListener. Each bind sets the common fields first. Then the item's position value
 * picks the variant: common, external-link and any other value get a row click listener and an
 * arrow, while switch rows get a toggle plus, for child_lock, a timer picker. Listener objects
 * built here hold the adapter and reach the callbacks through its listener field.
 */
package glance.ui.sdk.profile.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.selrofen.composable.repository.compose.utils.ImageLoaderProvider
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.render.sdk.extensions.setVisibilityState
import glance.render.sdk.utils.AccessibilityUtil
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.adapters.AdapterClickListener
import glance.ui.sdk.bubbles.viewmodels.childLockValues
import glance.ui.sdk.databinding.MenuCommonItemBinding
import glance.ui.sdk.model.MenuItemModel

class MenuAdapter(val listener: MenuListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by index on every bind; it is public and mutable, so a caller that changes
     * it must notify the adapter, as with any RecyclerView adapter.
     */
    val items: ArrayList<MenuItemModel> = arrayListOf()

    class MenuItemViewHolder(val binding: MenuCommonItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Of these callbacks, onItemClicked is called by MenuItemClickListener and onTimeChanged by
     * the child-lock time picker.
     */
    interface MenuListener {
        fun onItemClicked(menuItem: MenuItemModel, menuLayout: ConstraintLayout)
        fun onMenuItemClicked(menuItem: MenuItemModel)
        fun onTimeChanged(value: Float)
        fun onInfoIconTouched(menuItem: MenuItemModel)
        fun onToggleChanged(menuItem: MenuItemModel, checked: Boolean)
        fun onInfoRequested(view: View, text: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val menuItemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.menu_common_item, parent, false)
        return MenuItemViewHolder(MenuCommonItemBinding.bind(menuItemView))
    }

    /**
     * The view type is the item's position field, the same menu-type code onBindViewHolder
     * switches on. Every type inflates the same layout, so this only keeps recycled holders apart
     * per type: a switch row (4) is never reused for a common row (1).
     */
    override fun getItemViewType(position: Int): Int = items[position].position

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val menuItem: MenuItemModel = items[position]
        val menuItemHolder: MenuItemViewHolder = holder as MenuItemViewHolder
        with(menuItemHolder.binding) {
            //Setting common fields like title and icon in menu item view
            menuTitle.text = menuItem.label
            if (menuItem.iconResId != 0) {
                icon.setVisible()
                icon.setImageResource(menuItem.iconResId)
            }
            // A non-empty subtitle is given to Coil as the image source for the icon view, and it
            // loads into that view asynchronously.
            if (!menuItem.subtitle.isNullOrEmpty()) {
                val imageLoader: ImageLoader =
                    ImageLoaderProvider.getImageLoader(icon.context)
                val request: ImageRequest =
                    ImageRequest.Builder(icon.context).data(menuItem.subtitle)
                        .target(icon)
                        .build()
                imageLoader.enqueue(request)
            }
            // Detail text and info icon are set or hidden on every bind, and the touch listener is
            // cleared when there is no hint, so a recycled row does not keep the previous item's
            // detail or info listener.
            if (!(menuItem.detail).isNullOrEmpty()) {
                menuInfo.setVisible()
                menuInfo.text = menuItem.detail
            } else
                menuInfo.setGone()

            if (!menuItem.hint.isNullOrEmpty()) {
                infoIcon.setVisible()
                //click listener for info icon
                infoIcon.setOnTouchListener(InfoTouchListener(adapter = this@MenuAdapter,menuItem))
            } else {
                infoIcon.setGone()
                infoIcon.setOnTouchListener(null)
            }
            //Setting UI acc to menu type
            when (menuItem.position) {
                MenuAdapter.MENU_EXTERNAL_LINK_VIEW, MenuAdapter.MENU_COMMON_VIEW -> {
                    //Setting Common UI
                    menuTitle.text = menuItem.label
                    root.setOnClickListener(
                        AdapterClickListener(
                            MenuAdapter.MENU_COMMON_VIEW,
                            this@MenuAdapter,
                            menuItem
                        )
                    )
                    rightArrow.setVisible()
                }

                //Setting SWITCH UI
                MenuAdapter.MENU_SWITCH_VIEW -> {
                    featureSwitch.setVisible()
                    // The old listener is removed before isChecked is set from menuItem.visible,
                    // so restoring state on a recycled row does not fire the previous item's
                    // listener; a new one is attached at the end of this branch.
                    featureSwitch.setOnCheckedChangeListener(null)
                    featureSwitch.isChecked = menuItem.visible
                    // For child_lock the picker is loaded with childLockValues and the item's
                    // initialValue, and each value change goes straight to onTimeChanged; other
                    // switch rows hide the timer.
                    if (menuItem.id == "child_lock") {
                        // The timer is only shown while the lock is on and accessibility is off
                        childLockTimer.childTimerLayout.setVisibilityState(
                            featureSwitch.isChecked && !AccessibilityUtil.isEnabled(featureSwitch.context),
                            false
                        )
                        childLockTimer.timePicker.setValue(childLockValues)
                        childLockTimer.timePicker.setInitialValue(menuItem.initialValue)
                        childLockTimer.timePicker.setOnValueChangeListener { value ->
                            listener.onTimeChanged(value)
                        }
                    } else childLockTimer.childTimerLayout.setGone()
                    featureSwitch.setOnCheckedChangeListener(
                        SwitchCheckedListener(
                            this@MenuAdapter,
                            menuItem,this
                        )
                    )
                }

                else -> {
                    // Any other position value lands here and reports taps through onItemClicked
                    // with the row's root layout.
                    root.setOnClickListener(
                        MenuItemClickListener(
                            this@MenuAdapter,
                            menuItem,
                            menuItemHolder
                        )
                    )
                    rightArrow.setVisible()
                }
            }
        }
    }



    companion object {
        //Adapter constants for view type
        const val MENU_COMMON_VIEW = 1
        const val MENU_EXTERNAL_LINK_VIEW = 2
        const val MENU_SWITCH_VIEW = 4
    }
}
