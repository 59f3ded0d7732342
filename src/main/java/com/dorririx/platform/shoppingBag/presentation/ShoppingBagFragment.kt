package com.dorririx.platform.shoppingBag.presentation

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.t
import androidx.compose.animation.core.b_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorririx.core.fragments.BackAwareFragment
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.setBottomInset
import com.dorririx.core.kotlinExtensions.setLottieAnimation
import com.dorririx.core.kotlinExtensions.setOnClick
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.core.ui.RecyclerItemSpaceDecoration
import com.dorririx.core.util.AppContextHolder
import com.dorririx.core.util.AppSession
import com.dorririx.core.util.dp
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
import com.dorririx.platform.shoppingBag.data.dataModels.CouponDataModel
import com.dorririx.platform.shoppingBag.data.dataModels.PaymentDetails
import com.dorririx.platform.shoppingBag.presentation.adapters.ShoppingBagAdapter
import com.dorririx.platform.utility.ViewBackgroundUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ShoppingBagFragment : BackAwareFragment(), ShoppingBagContract, ProfileFragmentCallbacks {

    private lateinit var _binding: FragmentShoppingBagBinding
    val binding: FragmentShoppingBagBinding
        get() = _binding
    var viewModelJob: Job? = null
    var coroutineScope: CoroutineScope? = null

    var pauseJob: Job? = null
    var isPaused: Boolean = false
    val resourceProvider: ResourceProvider by lazy {
        ShoppingBagResourceProvider()
    }

    val shoppingBagViewModel: ShoppingBagViewModel by viewModels()

    /**
     * Scoped to the parent fragment, so state is shared with it. requireParentFragment throws if
     * this fragment is not hosted inside another fragment.
     */
    val liveSharedViewModel: LiveSharedViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    val productDetailViewModel: ProductDetailViewModel by viewModels()

    val shoppingBagLogger: ShoppingBagLogger by lazy {
        // Resolved on first use. The cast throws if the shared logger is not a ShoppingBagLogger.
        liveSharedViewModel.loggerState.logger.value as ShoppingBagLogger
    }

    private val shoppingBagListener by lazy {
        ShoppingBagItemListener(this)
    }

    /**
     * Null if the list has no adapter or one of another type. Reading binding before onCreateView
     * throws.
     */
    val shoppingBagAdapter: ShoppingBagAdapter?
        get() = binding.recyclerView.adapter as? ShoppingBagAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or the key is absent. Later reads go through ?. for
        // this reason.
        shoppingBagViewModel.argument = arguments?.getParcelable("shopping_bag_args")
    }

    var isInitialised = true

    var selectedIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShoppingBagBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The shared view model belongs to the parent fragment and outlives this view, so its
        // state is reset here. isPaused is cleared so a recreated view does not re-emit on its
        // first resume.
        liveSharedViewModel.resetState()
        isPaused = false
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Everything started on these jobs and scope stops while the screen is hidden. isPaused
        // tells onResume to re-emit the bag.
        pauseJob?.cancel()
        viewModelJob?.cancel()
        coroutineScope?.cancel()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // onPause cancels this scope, so each resume builds a fresh one. SupervisorJob keeps one
        // failing child from cancelling the others.
        if (coroutineScope?.isActive != true) coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        // Only after a pause. A first resume has nothing to redraw, and the bag is fetched
        // separately.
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
            setOnClick(this, CloseClickListener(this@ShoppingBagFragment))
        }

        binding.progressBar.background = createTopRoundedBackground()

        binding.headerViewContainer.background = createTopRoundedBackground()

        binding.checkout.apply {
            val strawberry = R.color.strawberry
            background = GradientDrawable().apply {
                setColor(resourceProvider.getColor(strawberry))
                cornerRadius = 4f.dp.toFloat()
            }
            setOnClick(binding.checkout, CheckoutClickListener(this@ShoppingBagFragment))
        }

        binding.btnBackToLiveStream.apply {
            val strawberry = R.color.strawberry
            background = ViewBackgroundUtils.createRoundedBackground(
                4,
                strokeColor = strawberry,
                strokeWidth = 1,
                resourceProvider = resourceProvider
            )
            show(binding.btnBackToLiveStream)
            setOnClick(binding.btnBackToLiveStream, BackToLiveClickListener(this@ShoppingBagFragment))
        }

        binding.bgTransparentView.apply {
            setOnClick(binding.bgTransparentView, BgTransparentClickListener(this@ShoppingBagFragment))
        }

        val itemSpace = 10f
        binding.productList.apply {
            setHasFixedSize(true)
            layoutManager = CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL)
            adapter = CommerceTileAdapter(
                ItemClickListener(this@ShoppingBagFragment),
                CoroutineScopeProvider(this@ShoppingBagFragment),
                102
            )
            addItemDecoration(RecyclerItemSpaceDecoration(0, itemSpace.dp, 8f.dp, 0))
        }

        val persistentBondingBehaviour = BottomSheetBehavior.from(binding.container)
        // The sheet opens fully expanded. Later state changes go to BottomSheetListener.
        persistentBondingBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        persistentBondingBehaviour.addBottomSheetCallback(BottomSheetListener(this))
        // Pads the sheet by the bottom inset so its content is not covered.
        setBottomInset(binding.container, ViewBackgroundUtils.getBottomInset())

        binding.recyclerView.apply {
            layoutManager = CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL)
            adapter = ShoppingBagAdapter(CoroutineScopeProvider(this@ShoppingBagFragment), shoppingBagListener)
            addItemDecoration(RecyclerItemSpaceDecoration(0, 0, 0, itemSpace.dp))
        }

        shoppingBagViewModel.loadingState.observe(viewLifecycleOwner, ShoppingBagEventObserver(this, 1))

        shoppingBagViewModel.shoppingBagDataModel.observe(viewLifecycleOwner, ShoppingBagStateObserver(this, 0))

        shoppingBagViewModel.oosProductIdxLiveData.observe(viewLifecycleOwner, ShoppingBagStateObserver(this, 2))

        shoppingBagViewModel.loginRequest.observe(viewLifecycleOwner, ShoppingBagDataObserver(this, 1))

        liveSharedViewModel.cartChanges.observe(viewLifecycleOwner, ShoppingBagStateObserver(this, 1))

        shoppingBagViewModel.openWebViewBottomSheet.observe(viewLifecycleOwner, ShoppingBagUiObserver(this, 0))

        liveSharedViewModel.productSelection.observe(viewLifecycleOwner, ShoppingBagUiObserver(this, 2))

        shoppingBagViewModel.onCouponUpdated.observe(viewLifecycleOwner, ShoppingBagEventObserver(this, 0))

        initialiseViewModel()

        shoppingBagViewModel.couponDataModel.observe(viewLifecycleOwner, ShoppingBagDataObserver(this, 0))

        liveSharedViewModel.bagUiEvents.observe(viewLifecycleOwner, ShoppingBagUiObserver(this, 1))
    }

    /**
     * Returns null when there is no adapter. Returns the adapter unchanged when no PaymentDetails
     * item is present.
     */
    fun updatePaymentDetails(isExpanded: Boolean?): ShoppingBagAdapter? {
        return shoppingBagAdapter?.apply {
            val pair = findItemWithPosition(PaymentDetails::class.java)
            if (pair.first != null) {
                val paymentDetails = pair.second
                if (paymentDetails != null) {
                    (paymentDetails as PaymentDetails).isExpanded = isExpanded
                    b_2.K0(binding.recyclerView, pair.first!!)
                    val recyclerView = binding.recyclerView
                    recyclerView.postDelayed(t(recyclerView, this@ShoppingBagFragment, 8), 100L)
                }
            }
        }
    }

    fun addToBagProduct(data: SelectedProductVariantModel?, navigationType: Int) {
        // Only the latest add-to-bag request is collected; an earlier one still running is
        // dropped.
        viewModelJob?.cancel()
        viewModelJob = lifecycleScope.launch {
            // Always adds quantity 1. A missing variant sends a null id.
            productDetailViewModel.addToBag(data?.variant?.variantId?.toLong(), 1, navigationType)
                .collect(AddToBagResultCollector(this@ShoppingBagFragment, data, navigationType))
        }
    }

    fun createTopRoundedBackground(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(resourceProvider.getColor(R.color.white))
        val radius = 16f.dp.toFloat()
        // Only the top corners are rounded
        drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        return drawable
    }

    fun hideShimmer() {
        binding.apply {
            shimmerViewLayout.shimmerView.stopShimmer()
            hide(shimmerViewLayout.shimmerView)
            show(productList)
        }
    }

    fun initialiseViewModel() {
        // viewModelJob is shared with addToBagProduct, so starting either one cancels any pending
        // call of the other.
        viewModelJob?.cancel()
        // Bound to the view lifecycle, so it is cancelled with the view. It waits until STARTED,
        // so every observer registered below is attached before the fetch runs.
        viewModelJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            shoppingBagViewModel.fetchShoppingBag()
        }
    }

    fun openProductDetail(productId: String?) {
        // No product id means no sheet is opened.
        if (productId == null) return
        val argument = ProductDetailBottomSheetArgument(
            "cart_page",
            productId,
            shoppingBagViewModel.argument?.liveStreamId,
            shoppingBagViewModel.argument?.creatorId,
            AppSession.getInstance().sessionId,
            shoppingBagViewModel.argument?.entrySource
        )
        liveSharedViewModel.productDetailSheetArgs.apply {
            value = argument
            // Cleared right away so the sheet is not reopened on re-subscription
            value = null
        }
    }

    /**
     * Swaps the coupon row for an empty CouponDataModel. A null position leaves the list
     * untouched. A position outside items makes removeAt throw.
     */
    fun resetCouponItem(adapter: ShoppingBagAdapter, position: Int?): ShoppingBagAdapter {
        position?.let {
            adapter.items.removeAt(it)
            adapter.items.add(it, CouponDataModel(null, ArrayList(), null))
            b_2.K0(binding.recyclerView, it)
        }
        return adapter
    }

    fun showEmptyCart(showProductList: Boolean) {
        hide(binding.bottomCtaContainer)
        hide(binding.recyclerView)
        show(binding.emptyCartTitle)
        show(binding.emptyCartBackground)
        show(binding.emptyCartDivider)
        show(binding.icEmptyCart)
        b_2.p1(binding.emptyCartSubTitle, showProductList)
        b_2.p1(binding.productList, showProductList)
    }

    /**
     * A null message falls back to the generic error string. The application context keeps the
     * toast from holding this fragment.
     */
    fun showErrorToast(error: String?) {
        Toast.makeText(
            AppContextHolder.context,
            error ?: resourceProvider.getString(R.string.something_went_wrong),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun showLoader() {
        binding.progressBar.apply {
            setLottieAnimation(this, "dorririx_loader")
            // The animation is set and started before the view is shown, so it appears already
            // playing.
            playAnimation()
            show(binding.progressBar)
        }
    }

    fun hideLoader() {
        // Stopped as well as hidden, so the loader does not keep animating off-screen.
        binding.progressBar.cancelAnimation()
        hide(binding.progressBar)
    }

    override fun onProfileUpdated() {}

    override fun onBagClosed() {
    }

    companion object
}
