/*
 * Shows a three-column grid of languages during onboarding, driven by a view model shared with the
 * host activity. Two LiveData streams feed the screen: resourceState switches a loading overlay on
 * and off and shows a toast on error, while viewState supplies the header texts, the language list
 * and the current selection, or a next id that skips the list entirely. The proceed button reads
 * the adapter's selected id and then either navigates forward or, in edit mode, hands the choice
 * back to the view model. The button's look and clickability follow whether the adapter's
 * selection is nonzero.
 */
package com.dorririx.behold.sdk.features.channel.language

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorririx.behold.sdk.features.channel.stories.repo.ResourceState
import com.dorririx.behold.sdk.features.channel.HostInteractionAware
import com.dorririx.behold.sdk.features.channel.HostInteractionListener
import com.dorririx.behold.sdk.features.channel.R
import com.dorririx.behold.sdk.features.channel.RoundedCornerImageView
import com.dorririx.behold.sdk.features.channel.decoration.GridSpacingDecoration
import com.dorririx.behold.sdk.features.channel.languagelist.LanguageAdapter
import com.dorririx.behold.sdk.features.channel.languagelist.LanguageDirections.LanguageNavDirections
import com.dorririx.behold.sdk.features.channel.container.LanguageScreenState
import com.dorririx.behold.sdk.features.channel.container.LanguageSelectionInfo
import com.dorririx.behold.sdk.features.channel.model.TermsLinkHelper
import com.dorririx.behold.sdk.features.channel.onboarding.Analytics
import com.dorririx.behold.sdk.features.channel.onboarding.OnboardingViewModel
import com.dorririx.behold.sdk.features.channel.stories.ui.dpToPx

/**
 * The host listener should be set before onViewCreated runs, because its value at that moment is
 * the one passed to TermsLinkHelper.bind.
 */
class LanguageSelectionFragment : Fragment(), HostInteractionAware {
    lateinit var languageRcv: RecyclerView
    lateinit var languageHeader: TextView
    lateinit var languageSubHeader: TextView
    lateinit var proceedButton: ConstraintLayout
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()
    /**
     * Refreshed from every LanguageScreenState. Its id and parentId go into the navigation
     * directions, falling back to 0 when it is null.
     */
    private var selectedLanguage: LanguageSelectionInfo? = null
    /**
     * Taken from state.languageInfo?.code and forwarded both to navigation and to updateLanguage
     * in edit mode.
     */
    private var languageCode: String? = null
    // When set, proceeding updates the language in the view model instead of navigating
    private var isEditMode = false
    private var hostInteractionListener: HostInteractionListener? = null
    override fun setHostInteractionListener(hostInteractionListener: HostInteractionListener) {
        this.hostInteractionListener = hostInteractionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_language_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        languageRcv = view.findViewById(R.id.languages_rcv)
        languageHeader = view.findViewById(R.id.language_header)
        languageSubHeader = view.findViewById(R.id.language_sub_header)
        proceedButton = view.findViewById(R.id.proceed)
        // The id falls back to -1 when there is no LanguageAdapter, so the click does nothing. An
        // id of 0 means no real choice, so the click only refreshes the button's look. Any
        // positive id moves on: for example, id 5 outside edit mode navigates with trackId 5.
        proceedButton.setOnClickListener {
            val selectedLanguageId = (languageRcv.adapter as? LanguageAdapter)?.selectedId() ?: -1L
            if (selectedLanguageId >= 0) {
                if (selectedLanguageId == 0L) {
                    updateProceedState()
                } else {
                    if (isEditMode.not())
                        navigateToNext(selectedLanguageId)
                    else
                        onboardingViewModel.updateLanguage(selectedLanguageId, null, null, languageCode)
                }
            }
        }
        // Initially hide the button and the list until the language data arrives
        proceedButton.visibility = View.GONE
        languageRcv.visibility = View.GONE
        // The three columns must match the span count of 3 given to GridSpacingDecoration below,
        // or the spacing would be computed for the wrong column.
        languageRcv.layoutManager =
            GridLayoutManager(view.context, 3, RecyclerView.VERTICAL, false)
        languageRcv.setHasFixedSize(true)
        languageRcv.addItemDecoration(
            GridSpacingDecoration(3, 2f.dpToPx(view.context), true))
        // Scoped to viewLifecycleOwner, so updates stop when the view is destroyed. Loading shows
        // the loader and dims the content to 0.2 alpha. Success and Error hide the loader and
        // restore full alpha. Any other state leaves the screen unchanged.
        onboardingViewModel.resourceState.observe(viewLifecycleOwner, Observer {
            when {
                it == ResourceState.Success -> {
                    requireView().findViewById<FrameLayout>(R.id.lottieLoaderView).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.contentContainer).alpha = 1f
                }
                it == ResourceState.Loading -> {
                    requireView().findViewById<FrameLayout>(R.id.lottieLoaderView).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.contentContainer).alpha = 0.2f
                }
                it is ResourceState.Error -> {
                    requireView().findViewById<FrameLayout>(R.id.lottieLoaderView).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.contentContainer).alpha = 1f
                    // When the fragment has no context, no toast is shown, but the overlay has
                    // already been reset.
                    context?.applicationContext?.run {
                        Toast.makeText(this,
                            this.getString(R.string.behold_something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
        // Only LanguageScreenState is handled; other view states are ignored. Mode, selection and
        // code are stored before data is checked, so they update even when data is null.
        onboardingViewModel.viewState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is LanguageScreenState -> {
                    selectedLanguage = state.selectionInfo
                    languageCode = state.languageInfo?.code
                    isEditMode = state.isEditMode
                    state.data?.let {
                        val nextId = it.nextId
                        // A nonzero nextId skips the list and navigates at once with that id. A
                        // null or 0 nextId shows the list and the button instead.
                        if (nextId != null && nextId != 0L) {
                            navigateToNext(nextId)
                        } else {
                            languageRcv.visibility = View.VISIBLE
                            proceedButton.visibility = View.VISIBLE
                            // Both branches make the header visible. A null header falls back to a
                            // string resource, and the sub header below does the same.
                            if (it.header != null) {
                                languageHeader.visibility = View.VISIBLE
                                languageHeader.text = it.header
                            } else {
                                languageHeader.visibility = View.VISIBLE
                                languageHeader.text = getString(R.string.behold_language_header)
                            }
                            if (it.subHeader != null) languageSubHeader.text = it.subHeader else languageSubHeader.text =
                                getString(R.string.behold_language_subheader)
                            // A new adapter is built for each state that carries languages, and
                            // its callback re-evaluates the button whenever the selection changes.
                            // The call right after it makes the button match the initial
                            // selectedId. When languages is null, the old adapter and button look
                            // stay as they were.
                            it.languages?.let { languages ->
                                languageRcv.adapter = LanguageAdapter(
                                    languages,
                                    it.selectable,
                                    it.selectedId,
                                    { updateProceedState() }
                                )
                                updateProceedState()
                            }
                        }
                    }
                }
            }
        })
        TermsLinkHelper.bind(
            view.context,
            view.findViewById(R.id.tncTextView),
            hostInteractionListener
        )
        // Logged each time the view is created, not once per fragment instance.
        Analytics.logEvent(context, "page_view", "lang")
    }

    /**
     * A selectedId of 0 counts as nothing chosen and makes the button inactive. Without a
     * LanguageAdapter, the button is left as it is.
     */
    private fun updateProceedState() {
        val item = (languageRcv.adapter as? LanguageAdapter)
        item?.let {
            if (it.selectedId() != 0L) {
                setProceedButtonActive(true)
            } else setProceedButtonActive(false)
        }
    }

    /**
     * The directions carry the track id, the selected language's id and parent id, the language
     * code and a fixed 2 as the last argument.
     */
    private fun navigateToNext(trackId: Long) {
        NavHostFragment.findNavController(this@LanguageSelectionFragment)
            .navigate(
                LanguageNavDirections(
                    trackId,
                    selectedLanguage?.id ?: 0,
                    selectedLanguage?.parentId ?: 0,
                    languageCode,
                    2
                )
            )
    }

    /**
     * Does nothing once the fragment has no view. Active means the proceed background, a clickable
     * button, white text and visible decoration and arrow. Inactive means the purple rounded
     * background, a non-clickable button, dimmed text and a hidden decoration and arrow.
     */
    private fun setProceedButtonActive(isActive: Boolean) {
        val context = view?.context ?: return
        if (isActive) {
            proceedButton.background = ContextCompat.getDrawable(
                context,
                R.drawable.proceed_button_background
            )
            proceedButton.isClickable = true
            requireView().findViewById<TextView>(R.id.proceedTextView)
                .setTextColor(Color.WHITE)

            requireView().findViewById<RoundedCornerImageView>(R.id.proceedDecoration).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.nextArrow).visibility = View.VISIBLE
        } else {
            proceedButton.background = ContextCompat.getDrawable(context, R.drawable.background_purple_rounded)
            proceedButton.isClickable = false
            requireView().findViewById<TextView>(R.id.proceedTextView)
                .setTextColor(Color.parseColor("#33ffffff"))
            requireView().findViewById<RoundedCornerImageView>(R.id.proceedDecoration).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.nextArrow).visibility = View.GONE
        }
    }

    companion object {}
}
