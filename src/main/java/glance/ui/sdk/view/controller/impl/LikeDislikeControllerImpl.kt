/*
 * Shows a full-screen popup that lets the user dislike a glance, listing dislike options picked by
 * a bitmap and an undo control when auto-swipe is on. showDislikeDialog inflates the dialog
 * layout, opens the popup, lets showDislikeUndo set visibility, wires each option's click and
 * touch, builds a swipe gesture listener and starts a GlanceUtils timer. Each exit (option tap,
 * undo, single tap, swipe up or down, timer end) calls dismissDislikeDialog, re-enables scrolling
 * and hides dislikeBg. The popupWindow field is shared by both show methods, so one popup is
 * tracked at a time.
 */
package glance.ui.sdk.view.controller.impl

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import coil.request.ImageRequest
import com.selrofen.composable.repository.compose.utils.ImageLoaderProvider
import com.google.gson.JsonObject
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.custom.views.BubbleViewHost
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.views.glance.fragments.GlanceSwipeGestureListenerImpl
import glance.ui.sdk.bubbles.views.glance.fragments.SwipeGestureCallback
import glance.ui.sdk.databinding.GlanceBubbleBinding
import glance.ui.sdk.feed.domain.NavigationDirection
import glance.ui.sdk.utils.GlanceUtils
import glance.ui.sdk.view.handler.BaseHandler
import glance.ui.sdk.view.handler.LikeDislikeHandler
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds per-screen dialog state across calls, so one instance is meant to drive one dislike dialog
 * at a time.
 */
class LikeDislikeControllerImpl(
    private val context: Context?,
    private val viewModel: BubbleViewModel,
    private val binding: GlanceBubbleBinding?,
    private val eventBus: EventBus,
    private val featureRegistry: FeatureRegistry,
    private val likeDisLikeHandler: LikeDislikeHandler,
    var bubbleNavigator: BubbleViewHost?,
    private val baseHandler: BaseHandler
) {
    /**
     * The popup currently on screen. It is set by showDislikeDialog or showDislikeUndo and closed
     * only through dismissDislikeDialog.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Read when each touch arrives, not captured, so option views created before it is assigned
     * still reach it. Until it is set, their touches are simply ignored.
     */
    private var swipeGestureListener: GlanceSwipeGestureListenerImpl? = null
    /**
     * Keeps a strong reference to the timer lambda, because GlanceUtils holds it only through a
     * WeakReference and it could otherwise be collected before it fires.
     */
    private var autoSwipeCallback: Any? = null

    /**
     * Sets which containers are visible and, with auto-swipe on, puts the screen in dislike mode
     * and wires undo. It can run after showDislikeDialog has already opened the popup, or as the
     * only setup when no options survive filtering.
     */
    fun showDislikeUndo(
        optionContainer: CardView,
        currentNode: BubbleGlance,
        undoContainer: CardView,
        undoButton: TextView,
        isAutoSwipeEnable: Boolean?,
        showOptionsList: Boolean,
        rootView: View
    ) {
        if (showOptionsList)
            optionContainer.setVisible()
        else
            optionContainer.setGone()

        // A null flag leaves the undo container as inflated. False hides it, and then no popup is
        // opened here.
        if (isAutoSwipeEnable != null) {
            if (isAutoSwipeEnable) {
                // Avoids a second popup. Called from showDislikeDialog with options, the popup
                // from there is already showing, so it is kept.
                if (popupWindow?.isShowing != true) popupWindow = PopupWindow(
                    rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true
                ).also { it.showAtLocation(rootView, Gravity.BOTTOM, 0, 0) }

                // Repeats the dislike-mode setup from showDislikeDialog so the no-options path
                // gets the same screen state.
                viewModel.offlineWarning.setValue(false)
                binding?.cta?.setGone()
                binding?.dislikeBg?.visibility = View.VISIBLE
                likeDisLikeHandler.toggleSummary(false, currentNode)
                likeDisLikeHandler.setScrollEnabled(false)
                undoContainer.setVisible()
                // Undo closes the dialog but, unlike the other exits, sends no dislike event and
                // does not navigate.
                undoButton.setOnClickListener {
                    binding?.dislikeBg?.visibility = View.GONE
                    dismissDislikeDialog(currentNode)
                    likeDisLikeHandler.setScrollEnabled(true)
                    GlanceUtils.resetTimer()
                }
            } else undoContainer.setGone()
        }
    }

    /**
     * Shared exit path: shows the CTA again, restores the summary and closes the popup. Callers
     * still re-enable scrolling and hide dislikeBg themselves.
     */
    private fun dismissDislikeDialog(currentNode: BubbleGlance) {
        handleDislikeButtonAction(currentNode)
        // The summary comes back only for summary glances. Otherwise it stays hidden, as it was
        // set while the dialog was open.
        likeDisLikeHandler.toggleSummary(
            (BubbleViewModel.isSummaryGlance(currentNode)),
            currentNode
        )
        popupWindow?.dismiss()
    }

    /**
     * The offline warning is restored at once, but the CTA appears only after getCtaMetaDisplay
     * returns non-null inside the coroutine. With no lifecycle scope, the CTA stays hidden.
     */
    private fun handleDislikeButtonAction(currentNode: BubbleGlance) {
        viewModel.offlineWarning.setValue(true)
        baseHandler.getLifecycleScope()?.launch {
            val cta = BubbleViewModel.getCta(currentNode)
            val ctaDisplay = viewModel.getCtaMetaDisplay(cta, context)
            if (ctaDisplay != null) binding?.cta?.setVisible()
        }
    }

    @SuppressLint("MissingInflatedId")
    fun showDislikeDialog(
        currentNode: BubbleGlance,
        dislikeBitmap: Int?,
        isAutoSwipeEnable: Boolean?
    ) {
        // With a null context or no inflater service, nothing is shown and no timer starts.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.let {
            val rootView = inflater.inflate(R.layout.dislike_dialog, null)
            val optionContainer = rootView.findViewById<CardView>(R.id.option_container)
            val dislikeOptionContainer =
                rootView.findViewById<LinearLayout>(R.id.dislike_option_container)
            val undoContainer = rootView.findViewById<CardView>(R.id.undo_container)
            val undoButton = rootView.findViewById<TextView>(R.id.undo_text)
            // Keep only the options whose order bits are all set in the bitmap
            val filteredOptions = dislikeBitmap?.let { bitmap ->
                viewModel.dislikeOptions.filter { (it.dislikeOrder and bitmap) == it.dislikeOrder }
            }
            // Worked case: bitmap 6 (binary 110) with orders 2, 4 and 8 keeps 2 and 4, because 8
            // and 6 gives 0. An order of 0 always passes. A null bitmap gives null and takes the
            // else branch.
            if (!filteredOptions.isNullOrEmpty()) {
                popupWindow = PopupWindow(
                    rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true
                ).also { it.showAtLocation(rootView, Gravity.BOTTOM, 0, 0) }
                viewModel.offlineWarning.setValue(false)
                binding?.cta?.setGone()
                binding?.dislikeBg?.visibility = View.VISIBLE
                likeDisLikeHandler.toggleSummary(false, currentNode)
                likeDisLikeHandler.setScrollEnabled(false)
                showDislikeUndo(
                    optionContainer,
                    currentNode,
                    undoContainer,
                    undoButton,
                    isAutoSwipeEnable,
                    true,
                    rootView
                )
                // Options are added in the order of viewModel.dislikeOptions after filtering.
                filteredOptions.forEach { dislikeOption ->
                    val optionView = inflater.inflate(R.layout.dislike_dialog_option, null)
                    val rootViewOption = optionView.findViewById<RelativeLayout>(R.id.root_view)
                    val imageView = optionView.findViewById<ImageView>(R.id.icon)
                    val textView = optionView.findViewById<TextView>(R.id.text)
                    // Icons load through Coil's image loader straight into the ImageView. Without
                    // a context, the row shows only its text.
                    context?.let { context ->
                        val iconUrl = dislikeOption.iconUrl
                        val imageLoader = ImageLoaderProvider.getImageLoader(context)
                        val request = ImageRequest.Builder(imageView.context).data(iconUrl)
                            .target(imageView).build()
                        imageLoader.enqueue(request)
                    }
                    textView.text = dislikeOption.text
                    dislikeOptionContainer.addView(optionView)
                    // The row is marked selected and left visible for one second before the dialog
                    // closes, an event is sent and the feed moves to the next glance. This is
                    // skipped if there is no lifecycle scope.
                    rootViewOption.setOnClickListener {
                        rootViewOption.isSelected = true
                        GlanceUtils.resetTimer()
                        baseHandler.getLifecycleScope()?.launch {
                            delay(1_000)
                            dismissDislikeDialog(currentNode)
                            likeDisLikeHandler.setScrollEnabled(true)
                            binding?.dislikeBg?.visibility = View.GONE
                            val metaData = JsonObject().apply {
                                addProperty("dislikeDialogDismiss", "option")
                            }
                            eventBus.glanceDislikeOption(
                                currentNode.glanceId, JsonSerializer.toJson(metaData, true)
                            )
                            bubbleNavigator?.navigate(NavigationDirection.Next)
                        }
                    }
                    // Passes touches to the swipe detector but returns false, so the row's click
                    // listener still gets the event.
                    val touchListener: (View, MotionEvent) -> Boolean = { view, motionEvent ->
                        swipeGestureListener?.onTouch(view, motionEvent)
                        false
                    }
                    rootViewOption.setOnTouchListener(touchListener)
                }
            } else
                showDislikeUndo(
                    optionContainer,
                    currentNode,
                    undoContainer,
                    undoButton,
                    isAutoSwipeEnable,
                    false,
                    rootView
                )
            // Built after the option rows. Dismissal uses the handler's current glance, while
            // events use the currentNode this dialog was opened for.
            swipeGestureListener = context?.let {
                GlanceSwipeGestureListenerImpl(
                    context,
                    object : SwipeGestureCallback {
                        override fun onSingleTap() {
                            Logger.i("SwipeGestureDetector : onSingleTap dislike")
                            dismissDislikeDialog(likeDisLikeHandler.getCurrentGlance())
                            likeDisLikeHandler.setScrollEnabled(true)
                            binding?.dislikeBg?.visibility = View.GONE
                            GlanceUtils.resetTimer()
                        }

                        // Swipe up logs "swipe_up" and goes back, while swipe down and the timer
                        // move forward.
                        override fun onSwipeUp() {
                            Logger.i("SwipeGestureDetector : onSwipeUp dislike")
                            dismissDislikeDialog(likeDisLikeHandler.getCurrentGlance())
                            val metaData = JsonObject().apply {
                                addProperty("dislikeDialogDismiss", "swipe_up")
                            }
                            binding?.dislikeBg?.visibility = View.GONE
                            likeDisLikeHandler.setScrollEnabled(true)
                            eventBus.glanceDislikeOption(
                                currentNode.glanceId,
                                JsonSerializer.toJson(metaData, true)
                            )
                            GlanceUtils.resetTimer()
                            bubbleNavigator?.goBack()
                        }

                        override fun onSwipeDown() {
                            Logger.i("SwipeGestureDetector : onSwipeDown dislike")
                            dismissDislikeDialog(likeDisLikeHandler.getCurrentGlance())
                            val metaData = JsonObject().apply {
                                addProperty("dislikeDialogDismiss", "swipe_down")
                            }
                            binding?.dislikeBg?.visibility = View.GONE
                            likeDisLikeHandler.setScrollEnabled(true)
                            eventBus.glanceDislikeOption(
                                currentNode.glanceId,
                                JsonSerializer.toJson(metaData, true)
                            )
                            GlanceUtils.resetTimer()
                            bubbleNavigator?.navigate(NavigationDirection.Next)
                        }
                    })
            }
            // Touches outside the option rows reach the gesture detector through the popup's
            // content view. Without a popup or listener, they are left unconsumed.
            popupWindow?.contentView?.setOnTouchListener { view, motionEvent ->
                swipeGestureListener?.onTouch(view, motionEvent) ?: false
            }
            // The feature value is taken as seconds. For example, 6 becomes 6000 ms for the timer.
            val autoSwipeTime =
                TimeUnit.SECONDS.toMillis(featureRegistry.featureAutoSwipe.selectLong(6))
            // Timer exit: closes the dialog, logs "auto_swipe" and moves to the next glance, as an
            // option tap does.
            val onTimerComplete = {
                dismissDislikeDialog(currentNode)
                likeDisLikeHandler.setScrollEnabled(true)
                binding?.dislikeBg?.visibility = View.GONE
                val metaData = JsonObject().apply {
                    addProperty("dislikeDialogDismiss", "auto_swipe")
                }
                eventBus.glanceDislikeOption(
                    currentNode.glanceId, JsonSerializer.toJson(metaData, true)
                )
                bubbleNavigator?.navigate(NavigationDirection.Next)
            }
            // The strong reference must be kept, or the WeakReference below could be cleared and
            // the timer would then have nothing to run.
            autoSwipeCallback = onTimerComplete
            GlanceUtils.onTimerComplete = WeakReference(onTimerComplete)
            // Starts whatever isAutoSwipeEnable is, with the full duration and a 1000 ms step.
            GlanceUtils.startTimer(autoSwipeTime, 1_000L)
        }
    }
}
