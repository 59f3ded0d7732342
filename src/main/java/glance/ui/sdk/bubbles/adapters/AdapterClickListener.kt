/*
 * Handles a click in one of two ways, chosen by kind. With 0, it finds the clicked view's holder
 * and passes that holder's adapter position to a function handler. With any other value, it
 * forwards item to the MenuAdapter's listener.
 */
package glance.ui.sdk.bubbles.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import glance.ui.sdk.model.MenuItemModel
import glance.ui.sdk.profile.presentation.MenuAdapter

/**
 * Click listener shared by several adapters; [kind] selects which handler runs.
 */
class AdapterClickListener(val kind: Int,
                           val handler: Any,
                           item: MenuItemModel
                          ) : View.OnClickListener {
    val item: Any = item

    override fun onClick(v: View?) {
        when(kind) {
            // Reports the clicked holder's position to the click callback
            0->holderOf(v)?.let { (handler as (Int)->Unit)(it.bindingAdapterPosition) }
            else->(handler as MenuAdapter).listener.onMenuItemClicked(item as MenuItemModel)
            }
        }

    /**
     * Walks up the parent chain to the nearest RecyclerView. It returns null if v is null or no
     * RecyclerView ancestor exists, and onClick then does nothing.
     */
    private fun holderOf(v: View?): RecyclerView.ViewHolder? {
        val view = v ?: return null
        var p = view.parent
        while (p != null && p !is RecyclerView) p = p.parent
        return (p as? RecyclerView)?.findContainingViewHolder(view)
    }
    }
