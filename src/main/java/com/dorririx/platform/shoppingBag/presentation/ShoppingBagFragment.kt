/*
 * Shows a shopping bag as a bottom sheet over a live page. Results from the bag view model,
 * delivered through LiveData, decide which of three states is on screen: a loader, an empty bag,
 * or a list of item, coupon and payment rows. onViewCreated styles the header and buttons, hands
 * clicks to action classes that receive this fragment, and sets up two lists. It then registers
 * the observers and starts the bag load through initialiseViewModel. Bag loads and add-to-bag
 * fetches share viewModelJob, and each cancels the previous one first. onPause cancels the jobs
 * and the extra scope, and onResume rebuilds the scope and re-posts the last bag.
 */
package com.dorririx.platform.shoppingBag.presentation

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorririx.core.fragments.BackAwareFragment
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.network.NetworkResult
import com.dorririx.core.kotlinExtensions.setBottomInset
import com.dorririx.core.kotlinExtensions.setLottieAnimation
import com.dorririx.core.kotlinExtensions.setOnClick
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.core.ui.RecyclerItemSpaceDecoration
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.core.util.AppSession
import com.dorririx.common.utils.DimenUtils
import com.dorririx.core.kotlinExtensions.setVisible
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.R
import com.dorririx.platform.databinding.FragmentShoppingBagBinding
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.commerceTiles.presentation.adapter.CommerceTileAdapter
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel
import com.dorririx.platform.live.productdetail.domain.model.ProductDetailBottomSheetArgument
import com.dorririx.platform.live.productdetail.presentation.viewmodel.ProductDetailViewModel
import com.dorririx.platform.live.profile.presentation.fragment.ProfileFragmentCallbacks
import com.dorririx.platform.navigation.presentation.recycleview.CustomLinearLayoutManager
import com.dorririx.platform.shoppingBag.ShoppingBagLogger
import com.dorririx.platform.shoppingBag.data.dataModels.CartItem
import com.dorririx.platform.shoppingBag.data.dataModels.CartItemsModel
import com.dorririx.platform.shoppingBag.data.dataModels.CartProductVariant
import com.dorririx.platform.shoppingBag.data.dataModels.CouponDataModel
import com.dorririx.platform.shoppingBag.data.dataModels.BaseCartModel
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel
import com.dorririx.platform.shoppingBag.data.dataModels.PaymentDetails
import com.dorririx.platform.shoppingBag.presentation.adapters.ShoppingBagAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.dorririx.platform.utility.ViewBackgroundUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ShoppingBagFragment : BackAwareFragment(), ProfileFragmentCallbacks {

    /**
     * Assigned in onCreateView; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentShoppingBagBinding
    val binding: FragmentShoppingBagBinding
        get() = _binding
    /**
     * Holds the current bag load or variant fetch; initialiseViewModel and addToBagProduct cancel
     * it before replacing it, and onPause cancels it too.
     */
    var viewModelJob: Job? = null
    /**
     * onResume rebuilds it whenever it is null or no longer active, and onPause cancels it, so it
     * is live only while the fragment is resumed.
     */
    var coroutineScope: CoroutineScope? = null

    var pauseJob: Job? = null
    /**
     * Set in onPause and cleared in onDestroyView, so onResume re-posts the bag only on a return
     * to a view that still exists.
     */
    var isPaused: Boolean = false
    val resourceProvider: ResourceProvider by lazy {
        ResourceProviderFactory()
    }

    val shoppingBagViewModel: ShoppingBagViewModel by viewModels()

    /**
     * Scoped to the parent fragment, so the host page and this bag share one instance;
     * requireParentFragment throws on first access if there is no parent.
     */
    val liveSharedViewModel: LiveSharedViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    val productDetailViewModel: ProductDetailViewModel by viewModels()

    /**
     * Cast on first access; a logger of any other type makes this throw ClassCastException.
     */
    val shoppingBagLogger: ShoppingBagLogger by lazy {
        liveSharedViewModel.loggerState.logger.value as ShoppingBagLogger
    }

    private val shoppingBagListener by lazy {
        ShoppingBagFragmentListener(this)
    }

    /**
     * Null until onViewCreated sets the vertical list's adapter; callers use safe calls, so their
     * work is skipped while it is null.
     */
    val shoppingBagAdapter: ShoppingBagAdapter?
        get() = binding.recyclerView.adapter as? ShoppingBagAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when there are no arguments or nothing under that key, and the ids passed on
        // in openProductDetail are then null.
        shoppingBagViewModel.argument = arguments?.getParcelable("shopping_bag_args")
    }

    var isInitialised = true

    var selectedIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShoppingBagBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Shared state is reset before the views go, and isPaused is cleared so a new view does
        // not trigger a re-post on its first resume.
        liveSharedViewModel.resetState()
        isPaused = false
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        pauseJob?.cancel()
        viewModelJob?.cancel()
        // A cancelled scope is left in the field but inactive, which is the case onResume detects
        // and replaces.
        coroutineScope?.cancel()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // The != true check covers both a null and a cancelled scope; SupervisorJob keeps one
        // failing child from cancelling its siblings.
        if (coroutineScope?.isActive != true) coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        if (isPaused) {
            // Re-emit the current bag so observers redraw after returning to the screen
            shoppingBagViewModel.shoppingBagDataModel.value?.let {
                shoppingBagViewModel.shoppingBagDataModel.value = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(resourceProvider.getColor(R.color.poll_timer_color))
            }
            // Each click handler is a small action class holding this fragment, and that class
            // decides what the tap does.
            setOnClick(CloseClickAction(this@ShoppingBagFragment))
        }

        // Each call builds a new drawable, so the progress bar and header do not share one mutable
        // background.
        binding.progressBar.background = createTopRoundedBackground()

        binding.headerViewContainer.background = createTopRoundedBackground()

        binding.checkout.apply {
            val strawberry = R.color.strawberry
            background = GradientDrawable().apply {
                setColor(resourceProvider.getColor(strawberry))
                // 4dp converted to pixels for the screen density, so the radius looks the same on
                // every screen.
                cornerRadius = DimenUtils.dpToPx(4f).toFloat()
            }
            setOnClick(CheckoutClickAction(this@ShoppingBagFragment))
        }

        binding.btnBackToLiveStream.apply {
            val strawberry = R.color.strawberry
            background = ViewBackgroundUtils.createRoundedBackground(
                4,
                strokeColor = strawberry,
                strokeWidth = 1,
                resourceProvider = resourceProvider
            )
            binding.btnBackToLiveStream.show()
            setOnClick(BackClickAction(this@ShoppingBagFragment))
        }

        binding.bgTransparentView.apply {
            // A tap on the dimmed area outside the sheet closes the bag through its own action.
            setOnClick(CloseButtonClickAction(this@ShoppingBagFragment))
        }

        val itemSpace = 10f
        binding.productList.apply {
            setHasFixedSize(true)
            layoutManager = CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL)
            // This horizontal product row is shown only by showEmptyCart(true) and is hidden as
            // soon as the bag has items.
            adapter = CommerceTileAdapter(
                ProductTileClickAction(this@ShoppingBagFragment),
                CoroutineScopeProvider(this@ShoppingBagFragment),
                102
            )
            addItemDecoration(RecyclerItemSpaceDecoration(0, DimenUtils.dpToPx(itemSpace), DimenUtils.dpToPx(8f), 0))
        }

        val persistentBondingBehaviour = BottomSheetBehavior.from(binding.container)
        // The sheet opens fully expanded, and only a move to STATE_HIDDEN closes the bag; other
        // states are ignored.
        persistentBondingBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        persistentBondingBehaviour.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A sheet swiped away closes the bag.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) closeScreen()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        setBottomInset(binding.container, ViewBackgroundUtils.getBottomInset())

        binding.recyclerView.apply {
            layoutManager = CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL)
            adapter = ShoppingBagAdapter(CoroutineScopeProvider(this@ShoppingBagFragment), shoppingBagListener)
            addItemDecoration(RecyclerItemSpaceDecoration(0, 0, 0, DimenUtils.dpToPx(itemSpace)))
        }

        // it == true treats a null value as false, so null hides the loader.
        shoppingBagViewModel.loadingState.observe(viewLifecycleOwner) { if (it == true) showLoader() else hideLoader() }

        shoppingBagViewModel.shoppingBagDataModel.observe(viewLifecycleOwner) { showShoppingBag(it) }

        shoppingBagViewModel.oosProductIdxLiveData.observe(viewLifecycleOwner) { index ->
            // The out-of-stock item is scrolled into view before checkout.
            index?.let { binding.recyclerView.smoothScrollToPosition(0) }
        }

        // Checkout resumes on its own once loginRequest turns true after a login.
        shoppingBagViewModel.loginRequest.observe(viewLifecycleOwner) { if (it == true) shoppingBagViewModel.performCheckoutPostLogin() }

        // Any cart change reported by the live page reloads the whole bag.
        liveSharedViewModel.cartChanges.observe(viewLifecycleOwner) { if (it == true) initialiseViewModel() }

        shoppingBagViewModel.openWebViewBottomSheet.observe(viewLifecycleOwner) { sheet ->
            // The checkout web sheet (111 add an address, 112 pay) belongs to the live page.
            sheet?.let { hideLoader() }
        }

        liveSharedViewModel.productSelection.observe(viewLifecycleOwner) { onProductSelected(it) }

        // Redraws every row, not only the coupon row.
        shoppingBagViewModel.onCouponUpdated.observe(viewLifecycleOwner) { update -> update?.let { shoppingBagAdapter?.notifyDataSetChanged() } }

        // launchWhenStarted holds the load until the view lifecycle is started, so the coupon and
        // close observers registered below still see every result.
        initialiseViewModel()

        shoppingBagViewModel.couponDataModel.observe(viewLifecycleOwner) { showCoupons(it) }

        liveSharedViewModel.bagUiEvents.observe(viewLifecycleOwner) { if (it == true) closeScreen() }
    }

    /**
     * Finds the payment row, sets its expanded flag, redraws it and scrolls to it. For rows
     * [items, coupon, payment], the position is 2, so row 2 is redrawn and scrolled to 100 ms
     * later. Returns null when no adapter is set.
     */
    fun updatePaymentDetails(isExpanded: Boolean?): ShoppingBagAdapter? {
        return shoppingBagAdapter?.apply {
            val pair = getBaseCartModelAndPosition(PaymentDetails::class.java)
            // The flag change is skipped when no payment row exists or the pair carries no model.
            if (pair.first != -1) {
                val paymentDetails = pair.second
                if (paymentDetails != null) {
                    (paymentDetails as PaymentDetails).isExpanded = isExpanded
                    notifyItemChanged(pair.first!!)
                    val recyclerView = binding.recyclerView
                    // The expanded details are scrolled into view once laid out.
                    recyclerView.postDelayed({ recyclerView.smoothScrollToPosition(pair.first!!) }, 100L)
                }
            }
        }
    }

    fun addToBagProduct(data: SelectedProductVariantModel?, navigationType: Int) {
        // This also cancels a running bag load, because both share viewModelJob. It runs in the
        // fragment's lifecycleScope, not the view's, and always asks for quantity 1.
        viewModelJob?.cancel()
        viewModelJob = lifecycleScope.launch {
            productDetailViewModel.fetchVariants(data?.variant?.variantId?.toLong(), 1, navigationType)
                .collect(AddToBagProductCollector(this@ShoppingBagFragment, data, navigationType))
        }
    }

    fun createTopRoundedBackground(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(resourceProvider.getColor(R.color.white))
        // cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // so the first four values set the two top corners.
        val radius = DimenUtils.dpToPx(16f).toFloat()
        // Only the top corners are rounded
        drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        return drawable
    }

    /**
     * Swaps the loading shimmer for the real product row.
     */
    fun hideShimmer() {
        binding.apply {
            shimmerViewLayout.shimmerView.stopShimmer()
            shimmerViewLayout.shimmerView.hide()
            productList.show()
        }
    }

    fun initialiseViewModel() {
        viewModelJob?.cancel()
        // The block is suspended while the view is below STARTED and cancelled when the view is
        // destroyed.
        viewModelJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            shoppingBagViewModel.init()
        }
    }

    fun openProductDetail(productId: String?) {
        // Without a product id no sheet is requested.
        if (productId == null) return
        val argument = ProductDetailBottomSheetArgument(
            "cart_page",
            productId,
            shoppingBagViewModel.argument?.streamId,
            shoppingBagViewModel.argument?.creatorId,
            AppSession.getInstance().sessionId,
            shoppingBagViewModel.argument?.source
        )
        // The host page observes these arguments and opens the product detail sheet.
        liveSharedViewModel.productDetailSheetArgs.apply {
            value = argument
            // Cleared right away so the sheet is not reopened on re-subscription
            value = null
        }
    }

    /**
     * Replaces the row at position with an empty coupon model, so the list size stays the same.
     * For example, position 1 in [items, coupon, payment] keeps three rows. A null position
     * changes nothing, and a position out of range throws.
     */
    fun resetCouponItem(adapter: ShoppingBagAdapter, position: Int?): ShoppingBagAdapter {
        position?.let {
            adapter.items.removeAt(it)
            adapter.items.add(it, CouponDataModel(null, ArrayList(), null))
            adapter.notifyItemChanged(it)
        }
        return adapter
    }

    fun showEmptyCart(showProductList: Boolean) {
        binding.bottomCtaContainer.hide()
        binding.recyclerView.hide()
        binding.emptyCartTitle.show()
        binding.emptyCartBackground.show()
        binding.emptyCartDivider.show()
        binding.icEmptyCart.show()
        // The subtitle and the product row are always shown or hidden together.
        binding.emptyCartSubTitle.visibility = if (showProductList) View.VISIBLE else View.GONE
        binding.productList.visibility = if (showProductList) View.VISIBLE else View.GONE
    }

    /**
     * Uses the application context, so the toast can still show after the fragment has left.
     */
    fun showErrorToast(error: String?) {
        Toast.makeText(
            AppContextHolder.application,
            error ?: resourceProvider.getString(R.string.something_went_wrong),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun showLoader() {
        binding.progressBar.apply {
            setLottieAnimation(this, "dorririx_loader")
            playAnimation()
            binding.progressBar.show()
        }
    }

    fun hideLoader() {
        binding.progressBar.cancelAnimation()
        binding.progressBar.hide()
    }

    /**
     * Shows the bag: its items, the coupon row and the payment details, or the empty bag when it holds no item.
     * A failed call keeps what is shown and says so.
     */
    fun showShoppingBag(result: NetworkResult<ShoppingBagDataModel>?) {
        // Loading shows the loader. Idle draws the bag, Success shows a toast, and any other value
        // only hides the loader.
        when (result) {
            is NetworkResult.Loading -> showLoader()
            is NetworkResult.Idle -> {
                hideLoader()
                val bag = result.data
                // A null bag or null list counts as empty, and null entries are dropped; for
                // example [a, null, b] gives two items.
                val items = bag?.cartItems?.filterNotNull().orEmpty()
                if (items.isEmpty()) {
                    shoppingBagAdapter?.apply {
                        // Old rows are cleared so they cannot reappear under the empty view, which
                        // is shown without the product row.
                        this.items.clear()
                        notifyDataSetChanged()
                    }
                    showEmptyCart(false)
                    return
                }
                binding.emptyCartBackground.hide()
                binding.emptyCartTitle.hide()
                binding.emptyCartDivider.hide()
                binding.icEmptyCart.hide()
                binding.emptyCartSubTitle.hide()
                binding.productList.hide()
                binding.recyclerView.show()
                binding.bottomCtaContainer.show()
                shoppingBagAdapter?.apply {
                    val rows = ArrayList<BaseCartModel>()
                    // All items go into a single first row, followed by the coupon row and then,
                    // if present, the payment row. A bag with three items, no coupons and payment
                    // details gives three rows.
                    rows.add(CartItemsModel(ArrayList(items)))
                    // A placeholder keeps a coupon slot in the list, so showCoupons has a row to
                    // replace when coupons arrive.
                    rows.add(bag?.couponsDataModel ?: CouponDataModel(null, null, null))
                    bag?.paymentDetails?.let { rows.add(it) }
                    this.items.clear()
                    this.items.addAll(rows)
                    notifyDataSetChanged()
                }
                // Coupons are fetched only when the bag arrived without them; they come back
                // through couponDataModel to showCoupons.
                if (bag?.couponsDataModel == null) {
                    viewLifecycleOwner.lifecycleScope.launch { fetchCouponsIfApplicable() }
                }
            }
            is NetworkResult.Success -> {
                hideLoader()
                // The message is used only when data is a Throwable; otherwise the generic string
                // resource is shown.
                showErrorToast((result.data as? Throwable)?.message)
            }
            else -> hideLoader()
        }
    }

    /** The coupons offered replace the coupon row. */
    fun showCoupons(result: NetworkResult<CouponDataModel>?) {
        // Only an Idle result with data changes anything; loading, other states and null are
        // ignored.
        val coupons = (result as? NetworkResult.Idle)?.data ?: return
        shoppingBagAdapter?.apply {
            // With an empty bag there is no coupon row, so the coupons are dropped.
            val position = items.indexOfFirst { it is CouponDataModel }
            if (position != -1) {
                items[position] = coupons
                notifyItemChanged(position)
            }
        }
    }

    /** A pick made in the variant tile the bag opened: 110 a quantity, 109 a size. */
    fun onProductSelected(selection: SelectedProductVariantModel?) {
        selection ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Any other selection type is ignored.
            when (selection.selectionType) {
                110 -> updateVariantQty(selection)
                109 -> updateVariantSize(selection)
            }
        }
    }

    /** Takes the bag off the live page. */
    fun closeScreen() {
        // onBagClosed runs first. The removal happens only while the fragment is still added, and
        // commitAllowingStateLoss lets it commit even after state has been saved.
        onBagClosed()
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /**
     * Each of these helpers delegates to a tracker object built with this fragment and the given
     * values, then invokes it.
     */
    suspend fun removeShoppingBagItemCoroutine(variant: CartProductVariant?, item: CartItem?) =
        ShoppingBagItemRemovedTracker(this, variant, item)()

    suspend fun removeCouponCoroutine(couponCode: String, couponId: String) =
        CouponRemovedTracker(this, couponId, couponCode).invoke()

    suspend fun couponSelectedCoroutine(couponCode: String, couponId: String, isApplied: Boolean) =
        CouponSelectedTracker(this, couponId, couponCode, isApplied).invoke()

    /**
     * Same as openProductDetail, under the name other callers use.
     */
    fun showProductDetailSheet(productId: String?) = openProductDetail(productId)

    override fun onProfileUpdated() {}

    override fun onBagClosed() {
    }

    companion object
}
