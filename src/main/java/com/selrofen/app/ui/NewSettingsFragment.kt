/*
 * Settings screen for the lockscreen content feature. It maps views from its binding onto the base
 * class's view properties and shows or hides option groups from view-model state. It also runs an
 * opt-out flow: a touch on the glance switch either opens a feedback dialog or flips the switch
 * back. The dialog's callbacks then lead to the edit-category screen, the wallpaper-mix sheet or a
 * turned-off acknowledgement. State shared between steps lives in pendingOptOutReason,
 * stopSettingCheckChedChanged and the dialog fields, and each dialog field is dismissed before it
 * is replaced. ContentObservers are registered in onResume and removed in onPause.
 */
package com.selrofen.app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.coui.appcompat.dialog.panel.COUIBottomSheetDialog
import com.coui.appcompat.widget.COUISwitch
import com.selrofen.R
import com.selrofen.app.data.model.DeactivationReason
import com.selrofen.app.ui.deactivation.CategoryChangeListener
import com.selrofen.app.ui.deactivation.DeactivationFeedbackDialogFragment
import com.selrofen.app.ui.deactivation.EditCategoryActivity
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.app.utils.GlanceAppUtils
import com.selrofen.databinding.FragSettingNewBinding
import com.selrofen.ui.personalPhoto.viewModel.WallpapersViewModel
import com.selrofen.ui.viewmodel.SharedViewModel
import com.selrofen.utils.PictorialLogger
import com.selrofen.data.PictorialSettings
import com.selrofen.app.TermsConditionsActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewSettingsFragment :
    NewBaseSettingFragment<FragSettingNewBinding>(FragSettingNewInflater),
    CategoryChangeListener {

    /**
     * Holds at most one acknowledgement sheet. It is replaced by each showAcknowledgementDialog
     * call and cleared by that call's own 3-second timer, but only if it still holds that
     * instance.
     */
    private var acknowledgementDialog: BottomSheetDialog? = null

    private val wallpapersViewModel: WallpapersViewModel by activityViewModels()

    private var timestamp: Long = 0L

    /**
     * Set to true just before code flips the glance switch, and reset in onPause together with
     * removing the switch's change listener.
     */
    private var stopSettingCheckChedChanged = false

    /**
     * Created anew on every onResume inside a coroutine, so it may still be unassigned when
     * onPause runs; hence the isInitialized checks there.
     */
    private lateinit var turnOnObserver: ContentObserver

    private lateinit var autoPlayObserver: ContentObserver

    private var mixInfoDialog: COUIBottomSheetDialog? = null
    private var deactivationFeedbackDialog: DeactivationFeedbackDialogFragment? = null
    /**
     * Reason chosen in the feedback dialog. It is used once by showGlanceTurnedOffDialog and
     * cleared when the switch is flipped back without a dialog.
     */
    private var pendingOptOutReason: DeactivationReason? = null

    /**
     * Only RESULT_OK is handled. A missing data intent gives a null code and a missing extra gives
     * 0, and neither matches a branch, so nothing happens.
     */
    private val editCategoryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val actionCode = result.data?.getIntExtra("actionCode", 0)
                when (actionCode) {
                    1001 -> {
                        showAcknowledgementDialog(
                            getString(R.string.categories_modified_title),
                            getString(R.string.categories_modified_sub_title),
                        )
                    }

                    1002 -> {
                        lifecycleScope.launch {
                            shouldEnableSwipeLeftAction()
                        }
                    }
                }
            }
        }

    /**
     * A null uri, for example when the picker is cancelled, is ignored. Otherwise the pick is
     * reported and the image is opened in the preview screen as the intent's data.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                wallpapersViewModel.sendPhotoRotationPhotoSelectedEvent(requireContext())
                val intent = activity?.let { a ->
                    Intent(a, WallpaperPreviewActivity::class.java).apply {
                        data = uri
                    }
                }
                wallpaperPreviewLauncher.launch(intent)
            }
        }

    /**
     * The preview result is not read; the launcher exists only to start the preview activity.
     */
    private val wallpaperPreviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // no-op
        }

    // Enabling always allows swipe left unless it is already on; disabling allows it only when it is not locked.
    suspend fun shouldEnableSwipeLeft(enabled: Boolean): Boolean {
        // Worked cases: enabled with the gesture off gives true; enabled with the gesture on gives
        // false; disabled with the gesture off gives true; disabled with the gesture on gives
        // false.
        return if (!appViewModel.isSwipeLeftGestureStateOn() && enabled) {
            true
        } else if (!enabled) {
            !appViewModel.isSwipeLeftGestureStateOn()
        } else {
            false
        }
    }

    private suspend fun shouldEnableSwipeLeftAction() {
        appViewModel.enableSwipeLeft()
    }

    override fun onToggleStateChanged(enabled: Boolean) {
        appViewModel.updateMobileUpdateStatus(enabled)
    }

    /**
     * The user-change flag is set before setGlanceEnabled is called. The swipe-left check runs in
     * a coroutine because both view-model queries it makes suspend.
     */
    override fun onLockscreenSettingChanged(enabled: Boolean) {
        appViewModel.isStateChangedByUser = true
        appViewModel.setGlanceEnabled(enabled)

        lifecycleScope.launch {
            if (shouldEnableSwipeLeft(enabled)) {
                appViewModel.enableSwipeLeft()
            }
        }
    }

    /**
     * Called on touch-up of the glance switch. When the switch is on and lockscreen options are
     * enabled, a fresh feedback dialog is shown. Otherwise any pending reason is dropped and the
     * switch is inverted, with stopSettingCheckChedChanged set first.
     */
    fun checkGlanceStateChangingByUser() {
        lifecycleScope.launch {
            if (appViewModel.isGlanceSwitchOn() && appViewModel.isLsOptionsEnabled()) {
                // Any earlier dialog is dismissed so only one instance is shown under the
                // "DeactivationFeedback" tag.
                deactivationFeedbackDialog?.dismiss()
                deactivationFeedbackDialog = null
                deactivationFeedbackDialog = DeactivationFeedbackDialogFragment()
                deactivationFeedbackDialog?.show(childFragmentManager, "DeactivationFeedback")
            } else {
                binding?.glanceSwitch?.let {
                    pendingOptOutReason = null
                    stopSettingCheckChedChanged = true
                    it.isChecked = !it.isChecked
                }
            }
        }
    }

    /**
     * Does nothing when no sheet is open, so onPause and the sheet's own buttons can all call it.
     */
    fun dismissMixInfoDialog() {
        mixInfoDialog?.dismiss()
        mixInfoDialog = null
    }

    // Hides the lockscreen options before falling back to the default state.
    fun disableLsOptions(triggeredByUser: Boolean) {
        binding?.lsOptions?.let {
            (it.glanceOption as AppCompatCheckedTextView).gone()
        }
        binding?.lsOptions?.let {
            (it.systemOption as AppCompatCheckedTextView).gone()
        }
        // Both options are hidden first; applyGlanceStateUi then resets their checked state for
        // when they are shown again.
        applyGlanceStateUi(triggeredByUser)
    }

    /**
     * Forces the glance option checked and the system option unchecked, and hides the
     * wallpaper-mix rows. Only when triggeredByUser is true does it turn off wallpaper rotation,
     * both in the view-model field and through setWallpaperRotationFlag. The two view-model
     * updates run in every case.
     */
    fun applyGlanceStateUi(triggeredByUser: Boolean) {
        binding?.lsOptions?.let {
            (it.glanceOption as AppCompatCheckedTextView).isChecked = true
        }
        binding?.lsOptions?.let {
            (it.systemOption as AppCompatCheckedTextView).isChecked = false
        }

        binding?.extraSettings?.let {
            it.wallpaperMixSettings.gone()
            it.wallpaperMixSettingsView.gone()
        }
        if (triggeredByUser) {
            lifecycleScope.launch {
                removeWallpaperRotation()
            }
            wallpapersViewModel.setWallpaperRotationFlag(false)
        }
        appViewModel.updateShowOnLockscreenState()
        appViewModel.updateUserFields(triggeredByUser)
    }

    private suspend fun removeWallpaperRotation() {
        wallpapersViewModel.rotationEnabled = false
    }

    override val settingsViewModel: AppViewModel get() {
        return appViewModel
    }

    /**
     * Exposes the base class's shared view model under a different name.
     */
    fun getSharedViewModel2(): SharedViewModel {
        return sharedViewModel
    }

    /**
     * JvmName makes Java callers see this getter as wallpapersViewModel().
     */
    @JvmName("wallpapersViewModel")
    fun getWallpapersViewModel(): WallpapersViewModel {
        return wallpapersViewModel
    }

    /**
     * Chooses one of three layouts. If glance is disabled, it hides the options, the gesture rows
     * and the content, shows the subtitle and stops. If glance is enabled with lockscreen options,
     * it shows both options and hides the gesture rows. If glance is enabled without them, it
     * hides the options and shows the gesture rows. The two enabled cases then show the content
     * and hide the subtitle.
     */
    fun setUiState(triggeredByUser: Boolean) {
        lifecycleScope.launch {
            if (!appViewModel.isGlanceEnabled()) {
                disableLsOptions(triggeredByUser)
                binding?.extraSettings?.let {
                    it.gestureSettings.gone()
                    it.gestureSettingsView.gone()
                }
                contentLayout?.gone()
                binding?.glanceSubtitle?.visible()
                return@launch
            }
            if (appViewModel.isLsOptionsEnabled()) {
                binding?.lsOptions?.let {
                    (it.glanceOption as AppCompatCheckedTextView).visible()
                }
                binding?.lsOptions?.let {
                    (it.systemOption as AppCompatCheckedTextView).visible()
                }
                // The checked-state refresh suspends on a view-model query, so it runs in its own
                // coroutine and the rest of this block does not wait for it.
                lifecycleScope.launch {
                    refreshLsOptionsState(triggeredByUser)
                }
                binding?.extraSettings?.let {
                    it.gestureSettings.gone()
                    it.gestureSettingsView.gone()
                }
            } else {
                disableLsOptions(triggeredByUser)
                binding?.extraSettings?.let {
                    it.gestureSettings.visible()
                    it.gestureSettingsView.visible()
                }
            }
            contentLayout?.visible()
            binding?.glanceSubtitle?.gone()
        }
    }

    /**
     * Exactly one option ends up checked: glance when the switch state reads on, system otherwise.
     */
    private suspend fun refreshLsOptionsState(triggeredByUser: Boolean) {
        val glanceSelected = appViewModel.isGlanceSwitchOn()
        binding?.lsOptions?.let {
            (it.glanceOption as AppCompatCheckedTextView).isChecked = glanceSelected
            (it.systemOption as AppCompatCheckedTextView).isChecked = !glanceSelected
        }
    }

    /**
     * If the fragment is detached, the old sheet is still dismissed but no new one is shown. The
     * inflated layout must have a ConstraintLayout root and the three ids looked up below; a
     * missing id throws with the resource name in the message.
     */
    fun showAcknowledgementDialog(title: String, subTitle: String) {
        acknowledgementDialog?.dismiss()
        acknowledgementDialog = null
        val context = context ?: return
        acknowledgementDialog = BottomSheetDialog(context, 0)

        var behavior = acknowledgementDialog?.behavior

        if (behavior != null) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        val view = layoutInflater.inflate(R.layout.dialog_acknowledgement, null, false)

        var guideline: Guideline = view.findViewById(R.id.alert_guideline) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.alert_guideline)}")
        var subTitleView: AppCompatTextView = view.findViewById(R.id.alert_sub_title) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.alert_sub_title)}")
        var alertTitle: AppCompatTextView = view.findViewById(R.id.alert_title) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.alert_title)}")

        acknowledgementDialog?.setContentView(view as ConstraintLayout)

        alertTitle.text = title
        subTitleView.text = subTitle

        acknowledgementDialog?.let {
            it.setCanceledOnTouchOutside(false)
            // The expanded state is set again on show as well as at creation above.
            it.setOnShowListener { dialogInterface ->
                (dialogInterface as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            it.show()
            // TimerTask runs on the Timer's own thread, so the dismissal is posted to the main
            // looper and the timer is then cancelled. Example: sheet A is shown at t=0 and B at
            // t=1 s. At t=3 s, A's task dismisses A, sees that the field now holds B and leaves B
            // in place.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    Handler(Looper.getMainLooper()).post {
                        it.dismiss()
                        if (acknowledgementDialog === it) acknowledgementDialog = null
                    }
                    timer.cancel()
                }
            }, 3000)
        }
    }

    /**
     * showTurnOff is true from the opt-out reason path and false from the settings row. The
     * turn-off button is only made visible and wired when it is true.
     */
    fun showWallpaperMixInfo(showTurnOff: Boolean) {
        dismissMixInfoDialog()
        mixInfoDialog = COUIBottomSheetDialog(
            requireContext(),
            coui.support.appcompat.R.style.DefaultBottomSheetDialog,
        )
        val view = layoutInflater.inflate(R.layout.dialog_wallpaper_mix_info, null, false)
        val close: AppCompatImageView = view.findViewById(R.id.mix_info_close) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.mix_info_close)}"
        )
        val img: AppCompatImageView = view.findViewById(R.id.mix_info_img) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.mix_info_img)}"
        )
        val selectImage: AppCompatButton = view.findViewById(R.id.mix_info_select_image) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.mix_info_select_image)}"
        )
        val text: AppCompatTextView = view.findViewById(R.id.mix_info_text) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.mix_info_text)}"
        )
        val textSub: AppCompatTextView = view.findViewById(R.id.mix_info_text_sub) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.mix_info_text_sub)}"
        )
        var turnOffBtn: AppCompatButton = view.findViewById(R.id.turn_off_btn) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.turn_off_btn)}"
        )

        mixInfoDialog?.setContentView(view as ConstraintLayout)
        // Insets handling is applied to the sheet's own view tree, as onViewCreated does for the
        // screen.
        GlanceAppUtils.setInsetsListenerRecursive(view)

        close.setOnClickListener {
            onWallpaperMixClose()
        }

        selectImage.setOnClickListener {
            onWallpaperMixSelect()
        }

        if (showTurnOff) {
            turnOffBtn.visible()
            turnOffBtn.setOnClickListener {
                onWallpaperMixTurnOff()
            }
        }

        // The drag handle is hidden and outside taps do not cancel, so the sheet closes only
        // through its buttons or the back key.
        mixInfoDialog?.let { dialog ->
            val bottomSheetDragView = dialog.dragableLinearLayout.dragView
            bottomSheetDragView.gone()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnShowListener {
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // Back is consumed only on ACTION_UP; other key events return false and are left to
            // the dialog.
            dialog.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dismissMixInfoDialog()
                    true
                } else {
                    false
                }
            }
            dialog.show()
        }
    }

    private fun onWallpaperMixClose() {
        dismissMixInfoDialog()
    }

    private fun onWallpaperMixSelect() {
        dismissMixInfoDialog()
        imagePickerLauncher.launch("image/*")
    }

    private fun onWallpaperMixTurnOff() {
        dismissMixInfoDialog()
        showGlanceTurnedOffDialog()
    }

    /**
     * A pending reason's name becomes the referrer and is then cleared so it is used only once;
     * with no pending reason the referrer is left unchanged. The switch is then inverted with
     * stopSettingCheckChedChanged set first.
     */
    fun showGlanceTurnedOffDialog() {
        pendingOptOutReason?.let {
            appViewModel.referrer = it.name
        }
        pendingOptOutReason = null
        showAcknowledgementDialog(
            getString(R.string.glance_ls_turned_off_title),
            getString(R.string.glance_ls_turned_off_sub_title),
        )
        binding?.glanceSwitch?.let {
            stopSettingCheckChedChanged = true
            it.isChecked = !it.isChecked
        }
    }

    /**
     * The callback runs in a coroutine on lifecycleScope, so it runs on the main thread and is
     * dropped if the lifecycle has already been destroyed.
     */
    fun updateGlanceStateOnSdk(callback: () -> Unit) {
        lifecycleScope.launch {
            callback()
        }
    }

    /**
     * The reason is stored before branching. Id 2 opens EditCategoryActivity for a result, and id
     * 5 opens the wallpaper-mix sheet with its turn-off button. Any other id, or a null reason,
     * only stores the reason and closes the feedback dialog.
     */
    override fun onCategoryRemoved(reason: DeactivationReason?) {
        pendingOptOutReason = reason
        deactivationFeedbackDialog?.dismiss()
        deactivationFeedbackDialog = null
        when (reason?.id) {
            2 -> editCategoryLauncher.launch(
                context?.let {
                    Intent(
                        it,
                        EditCategoryActivity::class.java,
                    )
                },
            )

            5 -> {
                showWallpaperMixInfo(true)
            }
        }
    }

    /**
     * The opt-out event is sent only while attached and may carry a null id. The turned-off dialog
     * is shown in every case and consumes the reason just stored.
     */
    override fun onCategoryAdded(reason: DeactivationReason?) {
        pendingOptOutReason = reason
        deactivationFeedbackDialog?.dismiss()
        deactivationFeedbackDialog = null
        context?.let {
            appViewModel.sendOptOutFlowReasonPopupEvent(it, reason?.id)
        }
        showGlanceTurnedOffDialog()
    }

    /**
     * Marks the change as user-made before the base class toggles the setting.
     */
    override fun onBeforeSettingToggle() {
        appViewModel.isStateChangedByUser = true
    }

    /**
     * These overrides give the base class views from the binding, and each returns null once the
     * binding is null.
     */
    override val privacyView: AppCompatTextView? get() {
        return binding?.privacyPolicy
    }

    override val lockscreenToggle: CompoundButton? get() {
        return binding?.glanceSwitch
    }

    override val glanceSubtitleView: AppCompatTextView? get() {
        return binding?.glanceSubtitle
    }

    override val languagesCategoriesView: AppCompatTextView? get() {
        return binding?.contentSettings?.languagesCategories
    }

    override val resourceDateView: AppCompatTextView? get() {
        return binding?.contentSettings?.resourceDate
    }

    override val contentLayout: ConstraintLayout? get() {
        return binding?.contentSettings?.contentLayout
    }

    override val termsAndConditionsView: AppCompatTextView? get() {
        return binding?.termsAndConditions
    }

    override val helpIconView: AppCompatImageView? get() {
        return binding?.toolbar?.helpIcon
    }

    /**
     * The casts pass null through but throw if the layout's view has a different type.
     */
    override val showOnLockscreenSwitch: COUISwitch? get() {
        return binding?.contentSettings?.showOnLockscreen?.showOnLockscreenSwitch as COUISwitch?
    }

    override val updateContentView: AppCompatTextView? get() {
        return binding?.contentSettings?.showOnLockscreen?.updateContent as AppCompatTextView?
    }

    override val checkUpdateView: AppCompatTextView? get() {
        return binding?.contentSettings?.checkUpdate
    }

    override fun openAboutPage() {
        context?.let { startActivity(Intent(it, RealmeAboutActivity::class.java)) }
    }

    override fun observeLiveData() {
        sharedViewModel.refreshEvent.observe(this) {
        }
        super.observeLiveData()
    }

    /**
     * Clears view models scoped to this fragment's own store. The activity-scoped
     * wallpapersViewModel lives in the activity's store and is not affected. An
     * IllegalStateException is logged instead of rethrown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            viewModelStore.clear()
        } catch (e: IllegalStateException) {
            PictorialLogger.logError("NewSettingsFragment", e.message)
        }
    }

    /**
     * Also run by autoPlayObserver whenever the watched global setting changes. The two rows are
     * made visible in a coroutine, and the base setup runs without waiting for it.
     */
    override fun setupTextViews() {
        lifecycleScope.launch {
            binding?.contentSettings?.showOnLockscreen?.showOnLockscreenSwitch?.visible()
            binding?.contentSettings?.showOnLockscreen?.updateContent?.visible()
        }
        super.setupTextViews()
    }

    /**
     * The returned Job belongs to the wrapping coroutine, which only calls the base
     * implementation.
     */
    override fun startGlanceSubtitleUpdate(): Job {
        return lifecycleScope.launch {
            super.startGlanceSubtitleUpdate()
        }
    }

    /**
     * Closes the mix sheet and detaches the switch listener so later flips in code do not reach
     * it. It also removes the observers registered by the latest onResume, since each resume
     * creates a new pair.
     */
    override fun onPause() {
        super.onPause()
        if (mixInfoDialog?.isShowing == true) {
            dismissMixInfoDialog()
        }
        stopSettingCheckChedChanged = false
        binding?.glanceSwitch?.setOnCheckedChangeListener(null)
        if (::turnOnObserver.isInitialized) context?.contentResolver?.unregisterContentObserver(
            turnOnObserver,
        )
        if (::autoPlayObserver.isInitialized) context?.contentResolver?.unregisterContentObserver(
            autoPlayObserver,
        )
    }

    override fun onResume() {
        super.onResume()
        appViewModel.updateUserStateWithinGlanceSettings()
        lifecycleScope.launch {
            val contentResolver = context?.contentResolver ?: return@launch
            turnOnObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    setUiState(false)
                }
            }
            // With notifyForDescendants false, only changes to this exact settings URI trigger a
            // UI refresh.
            contentResolver.registerContentObserver(
                Settings.System.getUriFor(PictorialSettings.enablePlayKey),
                false,
                turnOnObserver,
            )
            autoPlayObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    setupTextViews()
                }
            }
            contentResolver.registerContentObserver(
                Settings.Global.getUriFor("assistant_enable"),
                false,
                autoPlayObserver,
            )
        }
    }

    /**
     * The rotation field is filled in asynchronously from the stored setting. The referrer is null
     * when the "referrer" argument is absent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            wallpapersViewModel.rotationEnabled = wallpapersViewModel.isWallpaperRotationEnabled()
        }
        appViewModel.referrer = arguments?.getString("referrer")
        lifecycleScope.launch {
            appViewModel.syncMobileDataPictorialSupport()
        }
        binding?.coordinatorLayout?.let {
            GlanceAppUtils.setInsetsListenerRecursive(
                it
            )
        }
    }

    /**
     * The touch listener returns false, so the switch still handles the touch and toggles itself.
     * A tap on the title toggles the switch directly and does not pass through
     * checkGlanceStateChangingByUser.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setupClickListeners() {
        binding?.let { binding ->
            binding.termsAndConditions.setOnClickListener {
                startActivity(Intent(requireContext(), TermsConditionsActivity::class.java))
            }
            binding.aboutView.setOnClickListener {
                openAboutPage()
            }
            binding.helpView.setOnClickListener {
                startActivity(Intent(requireContext(), RealmePrivacySettingsActivity::class.java))
            }
            (binding.contentSettings.showOnLockscreen.updateContentInfo as View).setOnClickListener {
                startActivity(Intent(requireContext(), RealmeAdvancedSettingsActivity::class.java))
            }
            binding.extraSettings.gestureSettings.setOnClickListener {
                startActivity(Intent(requireContext(), SwipeLeftGestureActivity::class.java))
            }
            (binding.lsOptions.glanceOption as View).setOnClickListener {
            }
            (binding.lsOptions.systemOption as View).setOnClickListener {
            }
            binding.extraSettings.wallpaperMixSettings.setOnClickListener {
                showWallpaperMixInfo(false)
            }
            binding.glanceTitle.setOnClickListener {
                binding.glanceSwitch.toggle()
            }
            binding.glanceSubtitle.setOnClickListener {
            }
            binding.glanceSwitch.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    checkGlanceStateChangingByUser()
                }
                false
            }
        }
        super.setupClickListeners()
    }

    /**
     * Unlike setupUi, this does not re-read the switch's checked state; it only recomputes
     * visibility before the base setup.
     */
    override fun onSettingsRefreshed() {
        setUiState(false)
        super.setupUi()
    }

    /**
     * The switch state is set in a coroutine because isGlanceSwitchOn suspends. setUiState starts
     * its own coroutine, and the base setupUi runs right after without waiting for either.
     */
    override fun setupUi() {
        with(appViewModel) {
            lifecycleScope.launch {
                binding?.glanceSwitch?.isChecked = isGlanceSwitchOn()
            }
        }
        setUiState(false)
        super.setupUi()
    }

    /**
     * The terms link is shown unconditionally on this screen.
     */
    override fun updateTermsVisibility() {
        termsAndConditionsView?.visible()
    }

    private fun View.gone() {
        visibility = View.GONE
    }

    private fun View.visible() {
        visibility = View.VISIBLE
    }

    companion object
}
