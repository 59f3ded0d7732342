/*
 * Shows a bottom sheet that lists a product's options and sends the chosen option to a view model
 * shared with the parent fragment. onCreate copies the ProductTileDataModel from the arguments
 * into a local view model. onViewCreated fills the list, logs a view event and wires the CTA. Each
 * row tap stores a SelectedProductVariantModel. For variant types 101, 109 and 110 the tap applies
 * the choice and closes the sheet at once. For other types the tap only enables the CTA, and
 * clicking the CTA applies the choice, logs it and closes the sheet.
 */
package com.dorririx.platform.live.productdetail.presentation.fragment

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorririx.core.kotlinExtensions.applyBackground
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.setOnClickDebounced
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.core.fragments.BaseBottomSheetFragment
import com.dorririx.core.util.DisplayUtils
import com.dorririx.platform.R
import com.dorririx.platform.databinding.ProductVariantBottomSheetBinding
import com.dorririx.platform.feed.presentation.recycleview.DividerItemDecoration
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel
import com.dorririx.platform.live.productdetail.presentation.adapters.ProductVariantsAdapter
import com.dorririx.platform.live.productdetail.presentation.viewmodel.ProductVariantsViewModel
import com.dorririx.platform.live.profile.presentation.fragment.ProfileFragmentCallbacks
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.utility.ViewBackgroundUtils

class ProductVariantsBottomFragment: BaseBottomSheetFragment(), ProfileFragmentCallbacks {

    companion object {
        /**
         * Callers put the ProductTileDataModel under this key in the fragment arguments, and
         * onCreate reads it back.
         */
        const val KEY_BUNDLE_PRODUCT_VARIANTS_MODEL = "key_bundle_product_variants_model"
    }

    /**
     * Resolved on first use, and the cast throws if the holder returns a different component type.
     */
    private val resourceProvider: ResourceProvider by lazy {
        (ResourceProviderComponentHolder.get() as ResourceProviderComponent).resourceProvider()
    }

    private lateinit var binding: ProductVariantBottomSheetBinding
    /**
     * Scoped to the parent fragment so the selection reaches whoever opened the sheet.
     * requireParentFragment throws if this fragment is not hosted as a child fragment.
     */
    private val liveSharedViewModel: LiveSharedViewModel by viewModels(ownerProducer = ::requireParentFragment)
    private val productVariantsViewModel: ProductVariantsViewModel by viewModels()
    private val variantsAdapter: ProductVariantsAdapter by lazy {
        // Lazy because the click lambda refers to variantsAdapter itself and uses binding, which
        // exists only after onCreateView.
        ProductVariantsAdapter { model, position ->

            variantsAdapter.selectedPosition = position
            // A full refresh makes both the previously selected row and the new one redraw.
            binding.rcvProductVariants.adapter?.notifyDataSetChanged()
            // When selectedVariant is null the safe call skips this assignment, so no choice is
            // stored.
            productVariantsViewModel.selectedVariant?.selectedVariantModel = SelectedProductVariantModel(
                productVariant = model,
                selectedPosition = position,
                selectionType = productVariantsViewModel.variantType,
                productId = productVariantsViewModel.selectedVariant?.productId,
                productName = productVariantsViewModel.selectedVariant?.productShortName
            )

            // For example, type 110 applies the choice and dismisses the sheet at once, while type
            // 103 keeps the sheet open and re-enables the CTA now that a choice exists.
            if (ctaVariantTypes.contains(productVariantsViewModel.variantType)) {
                liveSharedViewModel.updateSelectedProduct(productVariantsViewModel.selectedVariant?.selectedVariantModel)
                dismissBottomSheet()
            } else {
                updateCtaState(productVariantsViewModel.variantType)
            }
        }
    }

    // Variant types that apply the selection right away and hide the CTA
    private val ctaVariantTypes = arrayListOf(101, 109, 110)

    /**
     * Runs before the view exists, so onViewCreated and the adapter callback find selectedVariant
     * and variantType already set. If the argument is missing, both keep whatever the view model
     * already held.
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = productVariantsViewModel
        arguments?.getParcelable<ProductTileDataModel>(KEY_BUNDLE_PRODUCT_VARIANTS_MODEL)?.apply {
            viewModel.selectedVariant = this
            viewModel.variantType = this.variantType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View? {
        // The view is not attached to the container because the fragment returns the root itself.
        val viewBinding = ProductVariantBottomSheetBinding.inflate(inflater, container, false)
        binding = viewBinding
        viewBinding.root.applyBackground(ViewBackgroundUtils.bottomSheetBackground())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs that the sheet was shown, and any missing id is sent as an empty string.
        liveSharedViewModel.liveLogger.trackViewVariantSelectContainer(
            productId = productVariantsViewModel.selectedVariant?.productId ?: "",
            productName = productVariantsViewModel.selectedVariant?.productShortName ?: "",
            chid = productVariantsViewModel.selectedVariant?.chid ?: "",
            crid = productVariantsViewModel.selectedVariant?.crid ?: "",
            stid = productVariantsViewModel.selectedVariant?.stid ?: "",
            productTrayExpanded = productVariantsViewModel.selectedVariant?.productTrayExpanded,
            cardPosition = productVariantsViewModel.selectedVariant?.cardPosition
        )

        val variants = productVariantsViewModel.selectedVariant?.options
        variants?.let { variantsAdapter.variants = it }
        // Restores a choice already stored on the model, or -1 when nothing has been picked yet.
        variantsAdapter.selectedPosition = productVariantsViewModel.selectedVariant?.selectedVariantModel?.selectedPosition ?: -1
        binding.rcvProductVariants.apply {
            adapter = variantsAdapter
            layoutManager = LinearLayoutManager(context)
            val divider = GradientDrawable().apply {
                setColor(resourceProvider.getColor(R.color.white_five))
                // The divider is as wide as the screen and 1dp tall. On a 1080px-wide screen it
                // spans 1080px before the inset below pulls each side in by 16dp.
                setSize(DisplayUtils.displayMetrics.widthPixels, DisplayUtils.dpToPx(1f))
            }
            val dividerDrawable = InsetDrawable(divider, DisplayUtils.dpToPx(16f), 0, DisplayUtils.dpToPx(16f), 0)
            val itemDecoration = DividerItemDecoration(this@ProductVariantsBottomFragment.context)
            itemDecoration.drawable = dividerDrawable
            addItemDecoration(itemDecoration)
            adapter?.notifyDataSetChanged()
        }

        // Sets the starting CTA state. With no stored choice the button is disabled at 0.3 alpha.
        updateCtaState(productVariantsViewModel.variantType)

        // Only type 110 gets the quantity heading, and every other type uses the variant heading.
        binding.labelSelectVariant.text =
            if (productVariantsViewModel.variantType == 110)
                resourceProvider.getString(R.string.select_quantity)
            else resourceProvider.getString(R.string.select_variant)

        // Reachable only for types outside ctaVariantTypes, because the CTA group is hidden for
        // the rest. The choice is pushed to the shared view model before the click is logged and
        // the sheet closes.
        binding.variantCta.setOnClickDebounced {
            liveSharedViewModel.updateSelectedProduct(productVariantsViewModel.selectedVariant?.selectedVariantModel)
            liveSharedViewModel.liveLogger.trackClickVariantSelectedProduct(
                selectedVariant = productVariantsViewModel.selectedVariant?.selectedVariantModel,
                chid = productVariantsViewModel.selectedVariant?.chid ?: "",
                crid = productVariantsViewModel.selectedVariant?.crid ?: "",
                stid = productVariantsViewModel.selectedVariant?.stid ?: "",
                productTrayExpanded = productVariantsViewModel.selectedVariant?.productTrayExpanded,
                cardPosition = productVariantsViewModel.selectedVariant?.cardPosition
            )
            dismissBottomSheet()
        }

        // The separator is drawn as an oval in the timer colour and also works as a close control.
        binding.viewCtaSeparator.apply {
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(resourceProvider.getColor(R.color.poll_timer_color))
            }
            background = drawable
            setOnClickListener {
                dismissBottomSheet()
            }
        }
    }

    /**
     * Hides the CTA group for the immediate-apply types. Otherwise it chooses the label and
     * enables the button only once a SelectedProductVariantModel exists. For example, type 108
     * with no choice shows the buy-now label, disabled and dimmed to 0.3.
     */
    private fun updateCtaState(variantType: Int) {
        if (ctaVariantTypes.contains(variantType).not()) {
            binding.groupVariantCta.show()
            binding.variantCta.apply {
                text = when (variantType) {
                    103 -> resourceProvider.getString(R.string.buy_now)
                    108 -> resourceProvider.getString(R.string.buy_now)
                    else -> resourceProvider.getString(R.string.add_to_bag)
                }
                isEnabled = productVariantsViewModel.selectedVariant?.selectedVariantModel != null
                isClickable = productVariantsViewModel.selectedVariant?.selectedVariantModel != null
                alpha = if (productVariantsViewModel.selectedVariant?.selectedVariantModel == null) 0.3f else 1f
            }
        } else {
            binding.groupVariantCta.hide()
        }
    }

    /**
     * Left empty, so closing the sheet starts no further work in this fragment.
     */
    override fun onBottomSheetClosed() {
    }
}
