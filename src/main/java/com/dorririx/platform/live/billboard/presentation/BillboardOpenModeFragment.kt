/*
 * Shows a bottom-sheet tray where the user picks between publishing a picture billboard and a text
 * billboard for a live host. Arguments read in onCreate set the subtitle and are later passed on
 * when the billboard is opened. onViewCreated builds the rounded background, applies revamp
 * colours, wires both option clicks and logs an impression. Each click reads a stored non-login
 * publish count, and checkAndOpenBillboardCreation either opens the billboard at once or first
 * routes through a guest-login interceptor once that count reaches the registry threshold.
 */
package com.dorririx.platform.live.billboard.presentation

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.common.baseui.IBaseActivity
import com.dorririx.common.config.RevampConfig
import com.dorririx.common.databinding.FragmentBillboardOpenModeBinding
import com.dorririx.common.extentions.setOnSingleClickListener
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.common.guestlogin.view.LoginInterceptorOwner
import com.dorririx.core.guestlogin.data.GuestLoginRequest
import com.dorririx.core.util.BaseFragment
import com.dorririx.common.live.loggers.BillboardLogger
import com.dorririx.common.models.BillboardOpenMode
import com.dorririx.common.sharedPref.DorririxPreferenceManager
import com.dorririx.common.sharedPref.StorageWrapper
import com.dorririx.common.utils.DimenUtils
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.R
import com.dorririx.platform.base.wrapper.PlatformWrapper
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.billboard.data.models.BillboardOpenModeArgs
import com.dorririx.platform.live.profile.presentation.fragment.ProfileFragmentCallbacks

/**
 * Implements ProfileFragmentCallbacks, but the shown code overrides none of its members.
 */
class BillboardOpenModeFragment : BaseFragment(), ProfileFragmentCallbacks {

    /**
     * The component lookups are lazy, so each runs only on first use and not while the fragment is
     * constructed.
     */
    private val platformWrapper: PlatformWrapper by lazy { PlatformComponentHolder.getComponent().platformWrapper() }
    private val liveFeatureRegistry: LiveFeatureRegistry by lazy { (FeatureRegistriesComponentHolder.getComponent() as FeatureRegistriesComponent).liveFeatureRegistry() }
    private val revampConfig: RevampConfig by lazy { (PlatformComponentHolder.getComponent() as PlatformComponent).revampConfig() }
    private val resourceProvider: ResourceProvider by lazy { (PlatformComponentHolder.getComponent() as PlatformComponent).resourceProvider() }
    private val billboardLogger = BillboardLogger()
    /**
     * Stays null when arguments are missing or hold no BillboardOpenModeArgs. The subtitle then
     * keeps its layout text, and an option click dismisses the sheet without opening anything.
     */
    private var openModeArgs: BillboardOpenModeArgs? = null

    override fun getLayoutResId(): Int {
        return R.id.bottom_sheet_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The safe cast turns a parcelable of any other type into null instead of throwing.
            openModeArgs = it.getParcelable<Parcelable>("args") as? BillboardOpenModeArgs
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned here before onViewCreated runs, because onViewCreated reads the
        // lateinit property declared below.
        binding = FragmentBillboardOpenModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPrepareContent() {}

    private lateinit var binding : FragmentBillboardOpenModeBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gd = GradientDrawable()

        if (revampConfig.isRevampEnabled()) {
            gd.setColor(resourceProvider.getColor(R.color.live_bg_o_97))
        } else {
            gd.setColor(Color.WHITE)
        }

        val radiusDimen = DimenUtils.dpToPx(16).toFloat()
        // GradientDrawable takes the radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left. Only the two top corners are rounded, by 16 dp.
        gd.cornerRadii = floatArrayOf(radiusDimen,radiusDimen,radiusDimen,radiusDimen,0f,0f,0f,0f)
        binding.bottomSheetLayout.background = gd

        listOf(binding.coinCost1, binding.coinCost2).onEach {
            // OR-ing in the strike-through flag keeps the paint flags the views already have.
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        openModeArgs?.let {

            // The host name is formatted into present_to_live only when it is non-null.
            it.hostName?.let { presenter ->
                binding.subTitle.text = getString(R.string.present_to_live, presenter)
            }
        }

        if(revampConfig.isRevampEnabled()){
            listOf(binding.coinCost1, binding.coinCost2, binding.title, binding.subTitle,binding.publishPost, binding.publishText).onEach {
                it.setTextColor(Color.WHITE)
            }

            listOf(binding.dividerLine1, binding.dividerLine2).onEach {
                it.setBackgroundColor(resourceProvider.getColor(R.color.white_o_20))
            }
        }

        // A tap on the root area outside the option views dismisses the tray.
        binding.root.setOnClickListener { dismissAllowingStateLoss() }

        binding.publishPost.setOnSingleClickListener {
            // The stored count is only read here and passed as the threshold input; nothing in
            // this fragment increments it.
            checkAndOpenBillboardCreation(BillboardOpenMode.PICTURE, (DorririxPreferenceManager.storage as StorageWrapper).getInt(
                "non_login_billboard_publish_count")
            )
            billboardLogger.analytics().logEvent(
                ClickEvent(
                    "click", "live", BillboardLogger.defaultAttributes(),
                    "publish_a_picture", "live_feed", null, null, null
                )
            )
        }

        binding.publishText.setOnSingleClickListener {
            checkAndOpenBillboardCreation(BillboardOpenMode.TEXT, (DorririxPreferenceManager.storage as StorageWrapper).getInt(
                "non_login_billboard_publish_count")
            )

            billboardLogger.analytics().logEvent(
                ClickEvent(
                    "click", "live", BillboardLogger.defaultAttributes(),
                    "dedicate_a_message", "live_feed", null, null, null
                )
            )
        }

        billboardLogger.analytics().logEvent(
            ImpressionEvent(
                "impression", "live", null,
                "bb_options_tray_open", null, BillboardLogger.defaultAttributes()
            )
        )
    }

    private fun checkAndOpenBillboardCreation(openMode : BillboardOpenMode, billboardPostCount : Int) {
        // The threshold comes from the registry and falls back to its own default. With a
        // threshold of 3, a count of 2 opens the billboard directly, while a count of 3 or more
        // shows the login interceptor first.
        val showLoginInterceptor = billboardPostCount >= liveFeatureRegistry.billboardNonLoginPostCount.getInt(
            liveFeatureRegistry.billboardNonLoginPostCount.defaultValue as Int
        )
        if(!showLoginInterceptor) {
            // Checking isAdded and isFinishing first avoids casting or dismissing against a
            // detached or closing activity.
            if (isAdded && activity != null && activity?.isFinishing==false) {
                val iBaseActivity = activity as IBaseActivity
                // The sheet dismisses itself before openBillboard runs, so the tray is gone when
                // the billboard screen opens.
                dismissAllowingStateLoss()
                openModeArgs?.let {
                    platformWrapper.openBillboard(iBaseActivity, it, openMode)
                }
            }
        } else {
            if (isAdded && activity != null && activity?.isFinishing==false) {
                // The activity is captured before interception, and the callback below uses that
                // same instance.
                val iBaseActivity = activity as IBaseActivity
                // Dismissal and opening wait for the interceptor's callback, so nothing happens on
                // this path until that callback runs.
                LoginInterceptorOwner(requireActivity()).interceptWithLogin(GuestLoginRequest()) {
                    dismissAllowingStateLoss()

                    openModeArgs?.let {
                        platformWrapper.openBillboard(iBaseActivity, it, openMode)
                    }

                }
            }

        }


    }

    companion object
}
