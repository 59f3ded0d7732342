/*
 * Forwards a row tap to the adapter's listener as onItemClicked, passing the bound item and the
 * row's root layout rather than the tapped view.
 */
package glance.ui.sdk.profile.presentation

import android.view.View
import glance.ui.sdk.model.MenuItemModel

class MenuItemClickListener(
    private val adapter: MenuAdapter,
    private val menuItem: MenuItemModel,
    private val menuItemHolder: MenuAdapter.MenuItemViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener.onItemClicked(
            menuItem,
            menuItemHolder.binding.root
        )
    }
}
