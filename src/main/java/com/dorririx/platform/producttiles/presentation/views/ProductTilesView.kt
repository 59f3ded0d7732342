/*
 * A ConstraintLayout that owns a product list adapter and a stack layout manager, both built
 * lazily on first access. It exposes them through companion functions, so listener classes in this
 * package can look up the product at the first visible position. A timer field and a timer-task
 * getter post analytics work for that same first visible product.
 */
package com.dorririx.platform.producttiles.presentation.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorririx.core.ui.stacklayout.StackLayoutManager
import com.dorririx.core.util.AnalyticsTracker
import com.dorririx.platform.base.data.models.Product
import com.dorririx.platform.producttiles.presentation.adapter.ProductListAdapter
import java.util.Objects
import java.util.Timer
import java.util.TimerTask

class ProductTilesView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is a getter, so each read builds a fresh lambda; the adapter keeps whichever instance
     * it received when it was first created.
     */
    private val itemTileClickListener: (p: Product) -> Unit
        get() = { product: Product ->
            Objects.requireNonNull(this)
        }


    var timer: Timer? = null

    private val mProductListAdapter: ProductListAdapter by lazy {
        ProductListAdapter(itemTileClickListenerOf(this))
    }

    /**
     * Built once on first access, then reused by the companion accessor.
     */
    private val manager: StackLayoutManager by lazy {
        val layoutManager = StackLayoutManager(StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM, 2)
        layoutManager.setPagerMode(true)
        layoutManager.setItemOffset(20)
        layoutManager
    }

    /**
     * Also a getter, so each read yields a new TimerTask, which matters because a
     * java.util.TimerTask instance can be scheduled only once. The as? cast yields null for an
     * out-of-range position or a non-Product item.
     */
    private val timerTask: TimerTask
        get() = object : TimerTask() {
            override fun run() {
                AnalyticsTracker.post({
                    val p = mProductListAdapter.items.getOrNull(
                            manager.getFirstVisibleItemPosition()
                    ) as? Product
                })
            }
        }


    /**
     * Static accessors to private members, used by FirstVisibleTileClickListener and
     * ProductPositionValidator.
     */
    companion object {
        const val defaultValue: Int = 0

        // Throws when no product is present at the given position
        fun validateProductAt(view: ProductTilesView, i: Int): Unit {
            // getOrNull makes an out-of-range index read as no product, so that case is
            // treated the same as a missing product.
            val product = view.mProductListAdapter.items.getOrNull(i) as Product?
            if (product == null) throw NullPointerException()
        }

        fun productListAdapterOf(view: ProductTilesView): ProductListAdapter {
            return view.mProductListAdapter
        }

        fun itemTileClickListenerOf(view: ProductTilesView): (Product) -> Unit {
            return view.itemTileClickListener
        }

        fun managerOf(view: ProductTilesView): StackLayoutManager {
            return view.manager
        }
    }


}
