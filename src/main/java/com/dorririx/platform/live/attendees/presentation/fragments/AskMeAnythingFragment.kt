/*
 * Shows a screen where a viewer types a question for a live stream, with the question's coin cost,
 * the viewer's coin balance and a notice when the balance is below the cost. onCreate reads the
 * page data, and onViewCreated styles the views, wires the clicks and starts collecting the coin
 * balance flow. Input goes either through a custom keyboard fed by an input connection, or through
 * the system keyboard whose height KeyboardHeightProvider reports. sendQuestion collects the ask
 * flow from the parent fragment's shared view model and swaps the ask and progress groups. The
 * bottom margins of inputView and amaView follow the keyboard state, and onDestroyView cancels
 * both jobs and closes the height provider.
 */
package com.dorririx.platform.live.attendees.presentation.fragments

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.dorririx.common.baseui.BaseFragment3
import com.dorririx.common.extentions.ViewExtensions
import com.dorririx.core.live.data.AmaPageDataModel
import com.dorririx.core.live.profanity.ProfanityDatabase
import com.dorririx.common.network.NetworkResult
import com.dorririx.common.utils.DimenUtils
import com.dorririx.common.utils.FullScreenUtils
import com.dorririx.common.utils.KeyboardHeightListener
import com.dorririx.common.utils.KeyboardHeightProvider
import com.dorririx.common.utils.KeyboardUtils
import com.dorririx.common.utils.NumberUtils
import com.dorririx.common.utils.ToastUtils
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.platform.R
import com.dorririx.platform.databinding.AskMeAnythingFragmentBinding
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.profile.presentation.fragment.LiveFragmentCallbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal class AskMeAnythingFragment : BaseFragment3(), KeyboardHeightListener, LiveFragmentCallbacks {
    
    // --- Logic and State Variables ---
    private var pageData: AmaPageDataModel? = null
    /**
     * Holds the running ask collector, so a new send or the view's destruction can cancel it.
     */
    private var sendJob: Job? = null
    private var coinBalanceJob: Job? = null
    /**
     * Set to true only when attachInputConnection gets a non-null connection, and cleared by
     * resetKeyboardState; onBackIntercepted reads it.
     */
    private var isInputConnected = false
    /**
     * Starts at -1 so the first reported height, even 0, is not skipped by the equality check in
     * onKeyboardHeightChanged.
     */
    private var keyboardHeight = -1
    /**
     * Assigned in onViewCreated and closed in onDestroyView, so the view must have been created
     * before it is destroyed or reading this throws.
     */
    private lateinit var keyboardHeightProvider: KeyboardHeightProvider

    // --- View Binding ---
    private lateinit var _binding: AskMeAnythingFragmentBinding
    private val binding get() = _binding

    // --- Dependencies & Lazy Initializations ---
    private val viewModel by viewModels<LiveSharedViewModel>({ requireParentFragment() })
    private val resourceProvider by lazy { (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider() }
    /**
     * Evaluates to null if context is null at the first read; the first read is in onViewCreated.
     */
    private val profanityDao by lazy { context?.let { ProfanityDatabase.getInstance(it).stopWordsDao() } }
    /**
     * Null when no component provider or component is available; every custom keyboard check then
     * fails and the system keyboard path runs.
     */
    private val keyboardListener by lazy { (PlatformComponentHolder.holder.componentProvider?.invoke() as PlatformComponent?)?.provideKeyboardListener() }

    // --- Dimension Caching ---
    private val expandStateBottomMargin by lazy { DimenUtils.dpToPxWithContext(context, 8) }
    private val collapsedStateBottomMargin by lazy { DimenUtils.dpToPxWithContext(context, 34) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments or a "data" entry this stays null, so the cost is treated as 0 and the
        // stream and channel ids are passed as null.
        pageData = arguments?.getParcelable("data")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AskMeAnythingFragmentBinding.inflate(inflater, container, false)
        return _binding.root
    }
    
    /**
     * Nothing is released here; jobs and the height provider are released in onDestroyView.
     */
    override fun onDetachCleanup() {
    }

    /**
     * Hides the keyboard and drops any custom input connection before forwarding back to the
     * activity; a root tap and a successful send also end up here.
     */
    override fun handleBack() {
        KeyboardUtils.setKeyboardVisibility(binding.amaInputBox, false)
        resetKeyboardState()
        activity?.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        // --- Initial UI Setup ---
        ViewExtensions.show(binding.amaAskGroup)
        // Hands the possibly null stop words dao to the shared view model.
        viewModel.stopWordsDao = profanityDao
        ViewExtensions.hide(binding.beKindText)

        // --- Set Backgrounds for UI elements ---
        val beKindBackground = GradientDrawable().apply {
            setColor(resourceProvider.getColor(R.color.ketchup))
            setCornerRadius(DimenUtils.dpToPxFloat(12f).toFloat())
        }
        binding.beKindText.background = beKindBackground

        val amaViewBackground = GradientDrawable().apply {
            setColor(resourceProvider.getColor(R.color.live_bg_o_97))
            val radius = DimenUtils.dpToPxFloat(8f).toFloat()
            // The array holds x and y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top corners are rounded.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
        binding.amaView.background = amaViewBackground

        val inputBackground = GradientDrawable().apply {
            setCornerRadius(DimenUtils.dpToPxFloat(12f).toFloat())
            setStroke(DimenUtils.dpToPx(1), resourceProvider.getColor(R.color.white_o_40))
        }
        binding.inputView.background = inputBackground

        // --- Setup Send Button ---
        val sendButtonBackground = GradientDrawable().apply {
            setColor(resourceProvider.getColor(R.color.strawberry))
            setCornerRadius(DimenUtils.dpToPxFloat(4f).toFloat())
        }
        binding.sendAmaGroup.background = sendButtonBackground
        binding.sendAmaGroup.setOnClickListener { sendQuestion() }

        // --- Initial Data Population ---
        binding.inSufficientCoinText.text = resourceProvider.getString(
            R.string.ama_insufficient_text,
            NumberUtils.formattedNumber(pageData?.cost ?: 0L)
        )
        // Uses whatever balance the view model holds now; the Success branch of the balance flow
        // calls this again with the fetched value.
        updateCoinState()
        
        binding.progressBar.indeterminateDrawable?.setColorFilter(resourceProvider.getColor(R.color.grey_three), PorterDuff.Mode.SRC_IN)
        binding.coinProgressBar.indeterminateDrawable?.setColorFilter(resourceProvider.getColor(R.color.grey_three), PorterDuff.Mode.SRC_IN)

        // --- Keyboard and Focus Listeners ---
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.first { it is Activity } as Activity
        keyboardHeightProvider = KeyboardHeightProvider(activity, this)
        binding.amaInputBox.setOnFocusChangeListener { focusedView, hasFocus ->
            if (hasFocus && keyboardListener?.isCustomKeyboardEnabled() == true) {
                attachInputConnection(focusedView as EditText)
            }
        }
        val inputBox = binding.amaInputBox
        // The focus listener does not fire again on a tap into a box that already has focus, so a
        // click also attaches the connection.
        inputBox.setOnClickListener {
            if (keyboardListener?.isCustomKeyboardEnabled() == true) {
                attachInputConnection(inputBox)
            }
        }
        binding.root.setOnClickListener { handleBack() }

        val coins = viewModel.coinBalance()
        binding.coinCount.text = NumberUtils.formattedNumber(coins)
        binding.amaCost.text = NumberUtils.formattedNumber(pageData?.cost ?: 0L)

        // --- Initialize Keyboard Connection ---
        setBottomMargin(collapsedStateBottomMargin)
        // With the custom keyboard the connection is attached at once. Otherwise the work waits
        // until the fragment is resumed, then starts height tracking, focuses the box and asks for
        // the system keyboard.
        if (keyboardListener?.isCustomKeyboardEnabled() == true) {
            attachInputConnection(binding.amaInputBox)
        } else {
            lifecycleScope.launchWhenResumed {
                keyboardHeightProvider.start()
                binding.amaInputBox.requestFocus()
                val imm = binding.amaInputBox.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.amaInputBox, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // --- Coin Balance Observation Logic ---
        coinBalanceJob?.cancel()
        coinBalanceJob = lifecycleScope.launch {
            viewModel.fetchCoinBalance().flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    is NetworkResult.Loading -> {
                        // INVISIBLE keeps the count's space, so the layout does not shift while
                        // the spinner shows.
                        binding.coinCount.visibility = View.INVISIBLE
                        ViewExtensions.show(binding.coinProgressBar)
                    }
                    is NetworkResult.Success -> {
                        ViewExtensions.hide(binding.coinProgressBar)
                        binding.coinCount.text = NumberUtils.formattedNumber(viewModel.coinBalance())
                        ViewExtensions.show(binding.coinCount)
                        updateCoinState()
                    }
                    is NetworkResult.Error -> {
                        // On failure the previously shown count stays as it was.
                        ViewExtensions.hide(binding.coinProgressBar)
                        ViewExtensions.show(binding.coinCount)
                    }
                }
            }
        }
    }

    /**
     * The text is read before the box is cleared, and the box and keyboard are reset even for a
     * blank question, which is never sent.
     */
    private fun sendQuestion() {
        val question = binding.amaInputBox.text.toString()

        binding.amaInputBox.clearFocus()
        binding.amaInputBox.text?.clear()
        resetKeyboardState()

        if (question.isNotBlank()) {
            // Any earlier send is cancelled, so only one collector updates the progress and ask
            // views. It waits while the screen is stopped and goes on when it starts again.
            sendJob?.cancel()
            sendJob = lifecycleScope.launchWhenStarted {
                viewModel.askQuestion(question, pageData?.streamId, pageData?.channelId).flowOn(Dispatchers.IO).collect { result ->
                    if (result is NetworkResult.Success) {
                        // Stores the returned data in the shared view model's amaQuestion, then
                        // logs a successful send with the current balance and the transaction id.
                        viewModel.amaQuestion.value = result.data
                        viewModel.liveLogger.logAmaQuestionSent(
                            pageData?.channelId,
                            pageData?.streamId,
                            viewModel.coinBalance(),
                            true,
                            pageData?.cost,
                            result.data?.transactionId
                        )
                        handleBack()
                    } else if (result is NetworkResult.Error) {
                        // On failure the ask group comes back so the user can try again, and the
                        // send is logged as failed.
                        ViewExtensions.hide(binding.amaProgressGroup)
                        ViewExtensions.show(binding.amaAskGroup)
                        viewModel.liveLogger.logAmaQuestionSent(
                            pageData?.channelId,
                            pageData?.streamId,
                            viewModel.coinBalance(),
                            false,
                            pageData?.cost,
                            null
                        )
                        // An IllegalStateException is handled as a moderation rejection: the
                        // be-kind notice is shown and the message is logged. Any other error shows
                        // a generic toast.
                        if (result.exception is IllegalStateException) {
                            ViewExtensions.show(binding.beKindText)
                            viewModel.liveLogger.logCommentModeration(
                                pageData?.channelId,
                                pageData?.streamId,
                                result.exception.message.toString()
                            )
                        } else {
                            ToastUtils.showToast(0, ToastUtils.appContext.getString(R.string.something_went_wrong))
                        }
                    } else if (result is NetworkResult.Loading) {
                        // While loading, the progress group replaces the ask group.
                        ViewExtensions.hide(binding.amaAskGroup)
                        ViewExtensions.show(binding.amaProgressGroup)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The running jobs are cancelled and height tracking is closed when the view is
        // destroyed.
        sendJob?.cancel()
        coinBalanceJob?.cancel()
        keyboardHeightProvider.close()
        super.onDestroyView()
    }

    // --- Keyboard and State Methods ---
    override fun onKeyboardStateChanged(isKeyboardOpen: Boolean) {}

    /**
     * A repeated height returns early, and every change hides the be-kind notice. For example, a
     * height of 900 with a 126 navigation bar gives amaView a bottom margin of 774 and inputView a
     * margin of 8dp; a height of 0 gives 0 and 34dp.
     */
    override fun onKeyboardHeightChanged(i: Int) {
        if (keyboardHeight == i) return
        keyboardHeight = i
        var bottomMargin = i
        ViewExtensions.hide(binding.beKindText)
        if (i > 0) {
            setBottomMargin(expandStateBottomMargin)
            bottomMargin = i - FullScreenUtils.getNavigationBarHeight(context)
        } else {
            setBottomMargin(collapsedStateBottomMargin)
        }
        val layoutParams = binding.amaView.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = bottomMargin
        val amaView = binding.amaView
        // Posted, so the new params are applied from the view's message queue rather than inside
        // this callback.
        amaView.post { amaView.layoutParams = layoutParams }
    }

    /**
     * While a custom input connection is active, the first back only drops it and returns false;
     * otherwise it returns true.
     */
    override fun onBackIntercepted(): Boolean {
        if (isInputConnected) {
            resetKeyboardState()
            return false
        }
        return true
    }

    /**
     * Drops the custom keyboard link and returns the input row to its collapsed margin; the system
     * keyboard is not touched here.
     */
    internal fun resetKeyboardState() {
        isInputConnected = false
        keyboardListener?.clearInputConnection()
        setBottomMargin(collapsedStateBottomMargin) // Use cached value
    }

    /**
     * Hides the system keyboard and raises the input row by 240dp for the custom keyboard. It
     * stops focus from reopening the soft input, then builds a connection from a fresh EditorInfo.
     * If that connection is null, the flag stays false but the 240dp margin remains.
     */
    internal fun attachInputConnection(editText: EditText) {
        KeyboardUtils.setKeyboardVisibility(editText, false)
        setBottomMargin(DimenUtils.dpToPx(240))
        editText.showSoftInputOnFocus = false
        val onCreateInputConnection = editText.onCreateInputConnection(EditorInfo())
        if (onCreateInputConnection != null) {
            isInputConnected = true
            keyboardListener?.setInputConnection(onCreateInputConnection)
        }
    }

    /**
     * Reassigning layoutParams makes the view lay out again; the cast needs inputView to sit in a
     * ConstraintLayout.
     */
    internal fun setBottomMargin(i: Int) {
        val layoutParams = binding.inputView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = i
        binding.inputView.layoutParams = layoutParams
    }

    /**
     * The balance must be at least the cost, with a missing page treated as cost 0. For example,
     * cost 50 and balance 40 set both backgrounds to alpha 128 of 255, disable sending and show
     * the notice, while a balance of 50 passes.
     */
    internal fun updateCoinState() {
        val hasEnoughCoins = viewModel.coinBalance() >= (pageData?.cost ?: 0L)
        if (!hasEnoughCoins) {
            binding.inputView.background.alpha = 128
            binding.sendAmaGroup.background.alpha = 128
            binding.sendAmaGroup.isEnabled = false
            ViewExtensions.show(binding.inSufficientCoinText)
        } else {
            binding.inputView.background.alpha = 255
            binding.sendAmaGroup.background.alpha = 255
            binding.sendAmaGroup.isEnabled = true
            ViewExtensions.hide(binding.inSufficientCoinText)
        }
    }

    companion object
}
