/*
 * Backs the shopping bag RecyclerView with a list of BaseCartModel items, where each item's type
 * field chooses the view holder created for its row. Every holder receives the shared listener,
 * and the coupon holder also receives the couponAction supplier. Binding hands each row's model to
 * the holder's bind call.
 */
package com.dorririx.platform.shoppingBag.presentation.adapters

import android.util.Pair
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.platform.shoppingBag.data.dataModels.BaseCartModel
import com.dorririx.platform.shoppingBag.presentation.listener.ShoppingBagListener
import com.dorririx.platform.shoppingBag.presentation.view.CartViewHolder
import com.dorririx.platform.shoppingBag.presentation.view.CouponViewHolder
import com.dorririx.platform.shoppingBag.presentation.view.PaymentDetailViewHolder
import com.dorririx.platform.shoppingBag.presentation.view.ShoppingBagViewHolder
import kotlinx.coroutines.CoroutineScope

class ShoppingBagAdapter(val couponAction: () -> CoroutineScope, val listener: ShoppingBagListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This class makes no notify call, so edits to this list appear only once RecyclerView is
     * notified elsewhere.
     */
    var items = ArrayList<BaseCartModel>()

    fun<T:BaseCartModel> getBaseCartModelAndPosition(model: Class<T>): Pair<Int, T?>{
        // Matching is on the exact runtime class, so subclasses of model are not found; with no
        // match the result is (-1, null), because getOrNull(-1) is null.
        val position = items.indexOfFirst { it.javaClass == model }
        return  Pair(position, items.getOrNull(position) as? T)
    }

    // View types: 101 = cart item, 102 = coupon, 103 = payment details
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Types other than 101 to 103, such as -1, match no branch and leave the holder unbound.
        val viewHolder = holder as ShoppingBagViewHolder
        when(getItemViewType(position)) {
            101 -> {
                viewHolder.bind(items.getOrNull(position))
            }
            103 ->{
                viewHolder.bind(items.getOrNull(position))
            }
            102 ->{
                viewHolder.bind(items.getOrNull(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 102 or 103 gets a CartViewHolder.
        return when(viewType){
            101 -> CartViewHolder(parent, listener)
            102 -> CouponViewHolder(parent, couponAction, listener)
            103 -> PaymentDetailViewHolder(parent, listener)
            else -> CartViewHolder(parent, listener)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Returns -1 for a position outside the list.
        return items.getOrNull(position)?.type ?: -1
    }
}
