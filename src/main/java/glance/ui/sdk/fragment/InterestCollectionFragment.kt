/*
 * Shows a bottom-sheet dialog that asks whether the user is interested in the current bubble, with
 * like and not-interested Lottie buttons that drive MotionLayout title transitions. onViewCreated
 * reads the ids and title from the arguments, logs a "dialog_shown" event in the background,
 * observes the shared bubble cache and wires the buttons. Each choice writes its result into the
 * activity-scoped BubbleViewModel and then dismisses after a timed delay. onDismiss clears the
 * dialog flags and detaches the observer.
 */
package glance.ui.sdk.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import glance.internal.sdk.commons.util.toMap
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.analytics.eventbus.events.engagement.InterestCollectionExtras
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.custom.views.BubbleNavigationListener
import glance.ui.sdk.bubbles.custom.views.BubbleSource
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModel
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.extensions.doOnEnd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class InterestCollectionFragment : BottomSheetDialogFragment() {
    /**
     * Holds views found by id so repeated lookups skip findViewById; see findViewCached.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var ioContext: CoroutineContext

    @Inject
    lateinit var analytics: AnalyticsEventBus

    private lateinit var glanceId: String
    private lateinit var bubbleId: String
    private lateinit var bubbleTitle: String

    /**
     * Activity-scoped, so bubbleLikeStatus and the LiveData posted here are shared with the other
     * fragments of the host activity.
     */
    private val bubbleViewModel: BubbleViewModel by activityViewModels {
        viewModelFactory
    }

    private val onlineFeedViewModel: OnlineFeedViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * Taken from the grandparent fragment in onViewCreated when it implements
     * BubbleNavigationListener, otherwise null; onDestroy clears it.
     */
    private var listener: BubbleNavigationListener? = null

    /**
     * Set true by the undo button and reset to false when either choice starts; the not-interested
     * coroutine reads it after its delays to decide whether to record the dislike and dismiss.
     */
    private var isActionTaken: Boolean = false

    /** The feed's bubbles changed: the dialog closes once its bubble is no longer among them. */
    private val bubbleObserver = Observer<Map<String, *>> { bubbles ->
        if (::bubbleId.isInitialized && !bubbles.containsKey(bubbleId)) dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as BubblesActivity).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.dialog_interest_collection, container, false)

    /**
     * Returns a cached view or looks it up in the current view; a null result is not stored, so a
     * later call for that id tries the lookup again.
     */
    private fun findViewCached(@IdRes id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has not happened yet, nothing can be set up
        if (!::viewModelFactory.isInitialized) return
        // Missing arguments fall back to fixed strings, so the lateinit fields are always set past
        // this point.
        glanceId = arguments?.getString("glanceId") ?: "glanceId"
        bubbleId = arguments?.getString("bubbleId") ?: "bubbleId"
        bubbleTitle = arguments?.getString("bubble_title") ?: "bubble_title"

        // Runs on the injected context; it drops the "#daily_digest" entry and reports whether any
        // remaining category is liked, e.g. categories [#daily_digest, a, b] with only b liked
        // give liked = true, and an empty list gives false.
        lifecycleScope.launch(ioContext) {
            val bubbleState =
                bubbleViewModel.contentApi.getCategoriesForGlance(glanceId).toMutableList()

            val index = bubbleState.indexOfFirst { it.id == "#daily_digest" }
            if (index != -1) {
                bubbleState.removeAt(index)
            }
            val liked = !bubbleState.isNullOrEmpty() && bubbleState.any {
                bubbleViewModel.contentApi.isBubbleLiked(it.id)
            }

            analytics.interestCollectionEvent(
                glanceId = glanceId,
                bubbleId = bubbleId,
                action = "dialog_shown",
                label = InterestCollectionExtras(liked).toMap(true)
            )
        }

        // Bound to the view lifecycle; onDismiss also removes it explicitly.
        bubbleViewModel.bubbleCache.observe(viewLifecycleOwner, bubbleObserver)

        listener = parentFragment?.parentFragment as? BubbleNavigationListener

        setTitle()

        val fadeAwayText = getString(glance.ui.sdk.R.string.glance_not_interested_title_text)

        // The title for each MotionLayout state is set through the "Text" custom attribute of that
        // state's constraint set, so running a transition swaps the text; a constraint without
        // that attribute is left as it is.
        val motionLayout = findViewCached(R.id.motionLayout) as MotionLayout

        motionLayout.getConstraintSet(R.id.end)
            .getConstraint(R.id.title).mCustomConstraints["Text"]?.apply {
                setStringValue(fadeAwayText)
            }

        val fadeAwayText1 = getString(glance.ui.sdk.R.string.glance_like_it_title_text)

        motionLayout.getConstraintSet(R.id.like_end)
            .getConstraint(R.id.title).mCustomConstraints["Text"]?.apply {
                setStringValue(fadeAwayText1)
            }

        // The start state uses the same formatted bubble title that setTitle puts on the TextView,
        // so the title does not change before a transition.
        motionLayout.getConstraintSet(R.id.start)
            .getConstraint(R.id.title).mCustomConstraints["Text"]?.apply {
                val fadeAwayText2 = getString(glance.ui.sdk.R.string.glance_content_interest_title)
                setStringValue(String.format(fadeAwayText2, bubbleTitle))
            }


        // Lets observers of the shared view model know a dialog is open; onDismiss posts false.
        bubbleViewModel.isShowDialog.postValue(true)

        (findViewCached(R.id.not_interested) as LottieAnimationView).apply {
            setOnClickListener { onNotInterestedClicked() }
        }

        (findViewCached(R.id.undo_button) as LinearLayout).apply {
            setOnClickListener {
                // Marks that undo was pressed, so the pending not-interested coroutine skips
                // recording the dislike and dismissing.
                isActionTaken = true
            }

        }

        (findViewCached(R.id.btn_cross) as ImageView).apply {
            setOnClickListener {
                dismiss()
            }
        }

        (findViewCached(R.id.like_it) as LottieAnimationView).apply {
            setOnClickListener {
                onLikeClicked()
            }
        }
    }

    /**
     * Logs "dialog_like", plays the like animation, and on its end records the like in the view
     * model and hides the close button.
     */
    private fun onLikeClicked() {
        isActionTaken = false

        analytics.interestCollectionEvent(
            glanceId = glanceId,
            bubbleId = bubbleId,
            action = "dialog_like"
        )

        (findViewCached(R.id.like_it) as LottieAnimationView).playAnimation()
        // Read before this like is stored: if no bubble was liked yet, the second_transition title
        // change runs and dismissal waits 4000 ms, otherwise it waits 2000 ms.
        val isAnyBubbleLiked = bubbleViewModel.bubbleLikeStatus.containsValue(true)

        (findViewCached(R.id.like_it) as LottieAnimationView).apply {

            addAnimatorListener(doOnEnd {

                if (!isAnyBubbleLiked) {
                    (findViewCached(R.id.title) as TextView).gravity = Gravity.START
                    (findViewCached(R.id.motionLayout) as MotionLayout).apply {
                        setTransition(R.id.second_transition)
                        transitionToEnd()
                    }
                }
                bubbleViewModel.isCurrentBubbleLiked.postValue(true)
                bubbleViewModel.bubbleLikeStatus[bubbleId] = true

                (findViewCached(R.id.btn_cross) as ImageView).visibility = View.GONE
            })
        }

        // The timer starts at the click rather than at the end of the animation, and
        // lifecycleScope cancels it if the fragment is destroyed first.
        lifecycleScope.launch {
            if (!isAnyBubbleLiked) delay(4000) else delay(2000)
            dismiss()
        }

    }

    /**
     * Plays the dislike animation from frame 20, runs first_transition after 1500 ms and, 3000 ms
     * later, unless undo was pressed, records the dislike, asks for the onboarding subtitle,
     * dismisses and notifies the listener.
     */
    private fun onNotInterestedClicked() {
        isActionTaken = false
        (findViewCached(R.id.not_interested) as LottieAnimationView).apply {
            setAnimation(R.raw.not_interested_animation)
            setMinFrame(20)
            playAnimation()
        }
        lifecycleScope.launch {
            delay(1500)

            (findViewCached(R.id.title) as TextView).gravity = Gravity.START
            (findViewCached(R.id.motionLayout) as MotionLayout).apply {
                setTransition(R.id.first_transition)
                transitionToEnd()
            }


            delay(3000)

            if (!isActionTaken) {
                bubbleViewModel.isCurrentBubbleLiked.postValue(false)
                bubbleViewModel.bubbleLikeStatus[bubbleId] = false
                bubbleViewModel.isShowOnBoardingSubTitle.postValue(true)
                dismiss()

                listener?.onSourceChanged(
                    BubbleSource.InterestCollectionDialog
                )
            }

        }
        // Sent at once on click, before the delayed coroutine resumes, so it is logged even when
        // undo cancels the rest.
        analytics.interestCollectionEvent(
            glanceId = glanceId,
            bubbleId = bubbleId,
            action = "dialog_dislike"
        )
    }

    /**
     * Fills the title TextView from the format string with the bubble title as its argument.
     */
    private fun setTitle() {
        (findViewCached(R.id.title) as TextView).text =
            String.format(
                getString(glance.ui.sdk.R.string.glance_content_interest_title),
                bubbleTitle
            )
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    /**
     * Back and outside taps close the dialog and reach onDismiss like the other close paths.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Removes dimming so the content behind the sheet stays visible.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }


    override fun onPause() {
        super.onPause()

    }

    /**
     * Runs on every close path (close button, timers, back or outside tap), so a like or dislike
     * is always followed by a "dialog_dismissed" event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        bubbleViewModel.apply {
            isShowDialog.postValue(false)

            shouldWaitForNextEvent.postValue(false)

            bubbleCache.removeObserver(bubbleObserver)
        }

        analytics.interestCollectionEvent(
            glanceId = glanceId,
            bubbleId = bubbleId,
            action = "dialog_dismissed"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the parent fragment's listener once this fragment is destroyed.
        listener = null
    }

    companion object
}
