/*
 * Shows a list of product tiles that advances by itself on a timer and turns a tap on a tile into
 * a link plus an analytics event. bind stores the ids, analytics bus and link callback, then loads
 * the shuffled products into the list and shows the view, or hides it when there are no tiles.
 * startScrolling runs a main-thread loop that moves to the next tile after each timeout. Detaching
 * from the window cancels that loop, and attaching again restarts it with the stored timeout. The
 * click lambda reads these stored fields, so clicks before bind send no link and no event.
 */
package glance.ui.sdk.producttiles.presentation.views

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import glance.content.sdk.model.producttiles.data.Product
import glance.content.sdk.model.producttiles.data.ProductTiles
import glance.internal.sdk.appinstall.databinding.ProductTilesViewBinding
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.analytics.eventbus.events.engagement.ProductTileClickEventModel
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.producttiles.presentation.adapter.ProductTileListAdapter
import glance.ui.sdk.producttiles.utils.ProductItemDecoration
import glance.ui.sdk.producttiles.utils.ProductsUtils
import glance.ui.sdk.producttiles.utils.stacklayout.StackLayoutManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProductTilesView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Holds the one auto-scroll loop; starting a new loop cancels the old one first.
     */
    private var scrollJob: Job? = null
    /**
     * Kept so that attaching to the window again can restart scrolling with the same timeout.
     */
    private var scrollTimeoutInSeconds: Long? = null
    /**
     * This field and the three below are set by bind and read only by the click listener.
     */
    private var glanceId: String? = null
    private var bubbleId: String? = null
    private var creatorId: String? = null
    private var analytics: EventBus? = null
    private var ctaCallback: ((Bundle) -> Unit)? = null
    /**
     * Created on first use with the click listener, which must already exist then.
     */
    private val mProductListAdapter: ProductTileListAdapter by lazy { ProductTileListAdapter(itemTileClickListener) }
    private val manager: StackLayoutManager by lazy { StackLayoutManager() }

    private val binding: ProductTilesViewBinding? =
            ProductTilesViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The padding is 8 divided by the screen density, cut to whole pixels: density 2 gives 4
        // and density 3 gives 2.
        val padding = (8 / Resources.getSystem().displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = params
        // Stays hidden until bind receives a product list.
        setGone()
    }

    /**
     * The getter builds a new lambda on each read; the adapter keeps the one it got when it was
     * created. A product without a URL does nothing: no link and no event.
     */
    private val itemTileClickListener: (Product, String) -> Unit
        get() =
            { product: Product, eventSource: String ->
                product.pUrl?.let { productUrl ->
                    val pUri = Uri.parse(productUrl).buildUpon().build()

                    // Tag the link with the feed as its source unless it already names one
                    val srcUrl =
                            if (!pUri.queryParameterNames.contains("src")) {
                                pUri.buildUpon().appendQueryParameter("src", "glance_feed").build().toString()
                            } else {
                                pUri.buildUpon().toString()
                            }

                    // If the preferences or a key are missing, the token and user id end up null
                    // or empty, and the URL is then left without login values.
                    val prefs =
                        context?.getSharedPreferences(
                            "js_preferences",
                            Context.MODE_PRIVATE
                        )
                    val loginToken =
                        prefs?.getString(
                            "glance_dorririx_jwe_token",
                            ""
                        )
                    val userId =
                        prefs?.getString(
                            "glance_dorririx_user_id",
                            ""
                        )

                    var finalUrl = srcUrl
                    // Login values are added only when both the token and the user id are
                    // non-blank.
                    if (!loginToken.isNullOrBlank() && !userId.isNullOrBlank()) {

                        // Both checks read the parsed original URI, but the edits go to the string
                        // that already has src.
                        val externalAppJwtQuery = pUri.getQueryParameter("externalappjwt")
                        if (!externalAppJwtQuery.isNullOrBlank()) {
                            // Every occurrence of the old value's text anywhere in the URL string
                            // is replaced, not only the parameter.
                            finalUrl = finalUrl.replace(externalAppJwtQuery, loginToken)
                        } else {
                            finalUrl += "&externalappjwt=$loginToken"
                        }

                        // The user id replaces an existing userid value but is never added when
                        // that parameter is absent.
                        val userIdQuery = pUri.getQueryParameter("userid")
                        if (!userIdQuery.isNullOrBlank()) {
                            finalUrl = finalUrl.replace(userIdQuery, userId)
                        }
                    }

                    // The link goes out first, then the event; a null name is sent as an empty
                    // string and both prices go as text.
                    ctaCallback?.invoke(bundleOf("cta.url" to finalUrl))
                    analytics?.productTileClickEvent(
                            glanceId,
                            bubbleId,
                            ProductTileClickEventModel(
                            product.id,
                            product.name ?: "",
                            product.originalPrice.toString(),
                            product.sellPrice.toString(),
                            creatorId
                    ), eventSource
                    )
                }
            }

    /**
     * With zero or one product, or a null timeout, nothing starts and any earlier loop keeps
     * running.
     */
    fun startScrolling(timeoutDurationInSeconds: Long?) {
        if (mProductListAdapter.productsList.size <= 1) {
            return
        }

        timeoutDurationInSeconds
                ?.let { timeoutSecond ->
                    scrollTimeoutInSeconds = timeoutSecond
                    // The adapter gets half the switch time, so a timeout of 6 seconds gives it
                    // 3.0.
                    mProductListAdapter.timoutDurationInSeconds = timeoutSecond.toDouble() / 2
                    scrollJob?.cancel()

                    val timeMillis = TimeUnit.SECONDS.toMillis(timeoutSecond)

                    // The loop waits one full timeout before the first move and then moves once
                    // each timeout until cancelled.
                    scrollJob = CoroutineScope(Dispatchers.Main).launch {

                        delay(timeMillis)
                        while (true) {
                            val firstVisibleItemPosition = manager.firstVisibleItemPosition
                            // With a list of size 4, positions 0 to 2 move forward by one, while
                            // position 3 jumps back to 1 instead of 4.
                            var nextPosition = firstVisibleItemPosition + 1

                            // On the trailing copy of the first product, continue from the real first one
                            if (firstVisibleItemPosition ==
                                    mProductListAdapter.productsList.size.minus(1)
                            ) {
                                nextPosition = 1
                            }
                            binding?.rcvProductTiles?.smoothScrollToPosition(nextPosition)
                            delay(
                                    timeMillis
                            )
                        }
                    }
                }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Scrolling that the detach stopped starts again, after the same switch time
        if (scrollJob?.isCancelled == true) startScrolling(scrollTimeoutInSeconds)
    }

    /**
     * Cancelling marks the job as cancelled, which is the signal onAttachedToWindow checks before
     * restarting.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollJob?.cancel()
    }

    fun bind(
        productTiles: ProductTiles?,
        analytics: EventBus,
        glance: BubbleGlance,
        ctaCallback: ((Bundle) -> Unit)?
    ) {
        this.analytics = analytics
        glanceId = glance.glanceId
        bubbleId = glance.bubbleId
        creatorId = glance.glanceCreator?.id
        this.ctaCallback = ctaCallback

        ProductsUtils.run {
            // A null productTiles, or a missing binding, leads to the hiding branch below; null
            // products return from bind at once and leave visibility as it was.
            productTiles
                    ?.let { tiles ->
                        tiles.products ?: return

                        setVisible()
                        // The old list is cleared before the products are shuffled in.
                        mProductListAdapter.productsList = listOf()

                        tiles.products?.let { products ->
                            mProductListAdapter.productsList = shuffleList(products)
                        }
                        // Notifying happens before the adapter is set, so on the first bind there
                        // is no adapter yet and the call does nothing.
                        binding?.apply {
                            rcvProductTiles.apply {
                                // Notify directly only when the list is not busy laying out or animating
                                if (!isComputingLayout && itemAnimator?.isRunning != true) {
                                    adapter?.notifyDataSetChanged()
                                } else {
                                    post { adapter?.notifyDataSetChanged() }
                                }
                                setLayoutManager(manager)
                                adapter = mProductListAdapter
                                setVisible()
                                // The decoration is added only once per list and only when there
                                // are at least two items; afterMeasured is posted on every such
                                // bind.
                                ProductItemDecoration(null).let { decorators ->
                                    (adapter?.itemCount ?: 0).takeIf { count -> count > 1 }
                                            ?.also { _ ->
                                                if (itemDecorationCount == 0) addItemDecoration(decorators)
                                                // Posting runs it after the current layout pass has
                                                // finished.
                                                post { afterMeasured() }
                                            }
                                }
                            }
                        }
                    }
        }
                ?: run {
                    // Both the list and the whole view are hidden.
                    binding?.rcvProductTiles?.setGone()
                    setGone()
                }
    }
}
