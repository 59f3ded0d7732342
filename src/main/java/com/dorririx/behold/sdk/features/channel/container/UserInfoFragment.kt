/*
 * Collects a birth year and a gender for an onboarding step and submits them, together with the
 * language and uid read from the arguments, through the view model it shares with its activity.
 * onCreate reads the arguments into fields. onViewCreated then builds a four-column year grid
 * whose adapter callback re-checks the form, and wires three gender tiles to GenderClickListener.
 * That listener writes the shared gender field, restyles the tiles, and then calls
 * updateProceedButton and restoreGenderSelection in that order. The view model's state drives a
 * loader overlay and an error toast, and the proceed button submits only when isFormValid passes.
 */
package com.dorririx.behold.sdk.features.channel.container

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.behold.sdk.features.channel.RoundedCornerImageView
import com.dorririx.behold.sdk.features.channel.HostInteractionAware
import com.dorririx.behold.sdk.features.channel.HostInteractionListener
import com.dorririx.behold.sdk.features.channel.R.color as ColorResources
import com.dorririx.behold.sdk.features.channel.R.drawable as DrawableRes
import com.dorririx.behold.sdk.features.channel.R.id as IdRes
import com.dorririx.behold.sdk.features.channel.R.layout as LayoutRes
import com.dorririx.behold.sdk.features.channel.R.string as StringRes
import com.dorririx.behold.sdk.features.channel.decoration.GridSpacingDecoration
import com.dorririx.behold.sdk.features.channel.widget.DobAdapter
import com.dorririx.behold.sdk.features.channel.model.TermsLinkHelper
import com.dorririx.behold.sdk.features.channel.onboarding.OnboardingViewModel
import com.dorririx.behold.sdk.features.channel.onboarding.Analytics
import com.dorririx.behold.sdk.features.channel.widget.DataCallback
import com.dorririx.behold.sdk.features.channel.stories.repo.ResourceState
import com.dorririx.behold.sdk.features.channel.stories.ui.dpToPx
import java.util.ArrayList
import java.util.Calendar

class UserInfoFragment : Fragment(), HostInteractionAware {

    /**
     * Scoped to the host activity, so this instance and its state outlive this fragment's view and
     * are shared with other fragments of the same activity.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()
    /**
     * Passed by value to TermsLinkHelper in onViewCreated, so the host must call
     * setHostInteractionListener before the view is created or the helper receives null.
     */
    private var hostInteractionListener: HostInteractionListener? = null

    override fun setHostInteractionListener(hostInteractionListener: HostInteractionListener) {
        this.hostInteractionListener = hostInteractionListener
    }
    /**
     * Stays 0 when the argument is absent, because getLong falls back to 0, and isFormValid
     * rejects 0, so the form can then never become valid.
     */
    private var selectedLanguage: Long = 0
    private var uid: String? = null
    /**
     * Numbers the two headers: the age header gets this value and the gender header gets it plus
     * one, so 1 yields headers numbered 1 and 2.
     */
    private var initialItemNo: Int = 1
    /**
     * The default range covers the current year and the 120 years before it, 121 entries in all.
     */
    private var maxYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    private var minYear: Int = maxYear - 120
    /**
     * Holds "female", "male", "hidden" or null; only GenderClickListener writes it, and null
     * blocks submission.
     */
    private var gender: String? = null
    /**
     * Assigned in onViewCreated; updateProceedButton and the proceed click both read it, so
     * neither may run earlier.
     */
    private lateinit var dobAdapter: DobAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedLanguage = it.getLong(ARG_SELECTED_LANG)
            uid = it.getString(ARG_UID)
            // A bundle without this key keeps the field's default of 1.
            initialItemNo = it.getInt(ARG_INITIAL_ITEM_NO, initialItemNo)
            // getInt returns 0 for a missing key, so the default range is replaced only when both
            // extras are present and non-zero.
            val dobStart = it.getInt("arg_dob_st")
            val dobEnd = it.getInt("arg_dob_en")
            if (dobStart != 0 && dobEnd != 0) {
                minYear = dobStart
                maxYear = dobEnd
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes.fragment_user_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(IdRes.ageHeaderText).text =
            resources.getString(StringRes.age_text_behold, initialItemNo)
        view.findViewById<TextView>(IdRes.genderHeaderText).text =
            resources.getString(StringRes.choose_your_gender_behold, initialItemNo + 1)

        // Years are listed oldest first, so the newest years sit at the end of the grid.
        val yearsList = ArrayList<Int>()
        for (i in minYear..maxYear) {
            yearsList.add(i)
        }

        // Index of the item 24 from the end, which starts the last six rows of the four-column
        // grid; with 121 years it is 97.
        val scrollToPosition = maxYear - minYear + 1 - 24
        // Any selection change reported by the adapter re-evaluates the proceed button; errors are
        // ignored.
        val dataCallback = object : DataCallback {
            override fun onDataChanged(vararg data: Any?) {
                updateProceedButton()
            }

            override fun onDataError(vararg data: Any?) {}
        }

        dobAdapter = DobAdapter(yearsList, dataCallback)
        val recyclerView = view.findViewById<RecyclerView>(IdRes.dobRcv)
        val context = view.context
        // The span count of 4 must match the count given to GridSpacingDecoration below, or the
        // spacing is computed for the wrong columns.
        recyclerView.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        recyclerView.adapter = dobAdapter

        val spacing = 5f.dpToPx(view.context)
        recyclerView.addItemDecoration(GridSpacingDecoration(4, spacing, true))

        recyclerView.scrollToPosition(scrollToPosition)

        // The gender field lives on the fragment and survives a view being destroyed and
        // recreated, so the decoration is re-anchored to match it here.
        restoreGenderSelection()

        // Indices 0, 1 and 2 select the female, male and "hidden" branches of GenderClickListener.
        view.findViewById<LinearLayout>(IdRes.genderFemale).setOnClickListener(
            GenderClickListener(0, this, view)
        )
        view.findViewById<LinearLayout>(IdRes.genderMale).setOnClickListener(
            GenderClickListener(1, this, view)
        )
        view.findViewById<LinearLayout>(IdRes.genderThird).setOnClickListener(
            GenderClickListener(2, this, view)
        )

        // Bound to viewLifecycleOwner, so the observer is removed when this view is destroyed.
        // Loading shows the loader and dims the content to 20% opacity, while Success and Error
        // restore it; any other state changes nothing.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                ResourceState.Success -> {
                    view.findViewById<FrameLayout>(IdRes.lottieLoaderView).visibility = View.GONE
                    view.findViewById<ConstraintLayout>(IdRes.contentContainer).alpha = 1.0f
                }
                ResourceState.Loading -> {
                    view.findViewById<FrameLayout>(IdRes.lottieLoaderView).visibility = View.VISIBLE
                    view.findViewById<ConstraintLayout>(IdRes.contentContainer).alpha = 0.2f
                }
                is ResourceState.Error -> {
                    view.findViewById<FrameLayout>(IdRes.lottieLoaderView).visibility = View.GONE
                    view.findViewById<ConstraintLayout>(IdRes.contentContainer).alpha = 1.0f
                    // Skips the toast when the fragment has no context, for example after it is
                    // detached.
                    this@UserInfoFragment.context?.applicationContext?.let { appCtx ->
                        Toast.makeText(appCtx, appCtx.getString(StringRes.behold_something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                    Analytics.logEvent(this@UserInfoFragment.context, "failure", "onb_post")
                }
                else -> {}
            }
        })

        // setOnClickListener makes the view clickable, so until updateProceedButton first runs the
        // button accepts taps; this check is what keeps an incomplete form from being submitted.
        view.findViewById<TextView>(IdRes.proceed).setOnClickListener {
            if (isFormValid(selectedLanguage, dobAdapter.getSelectedAge(), gender)) {
                // The non-null assertion on gender cannot throw here, because isFormValid has just
                // required it to be non-null.
                viewModel.submitUserInfo(selectedLanguage, dobAdapter.getSelectedAge(), gender!!, uid)
            }
        }

        val tncTextView = view.findViewById<TextView>(IdRes.tncTextView)
        // Receives whatever listener is set at this moment.
        TermsLinkHelper.bind(view.context, tncTextView, hostInteractionListener)

        // Logged on every view creation, including recreation from the back stack.
        Analytics.logEvent(this@UserInfoFragment.context, "page_view", "user_info")
    }

    /**
     * Called from the adapter callback and after every gender tap. It returns early without
     * touching any view when there is no view, so late callbacks are ignored.
     */
    private fun updateProceedButton() {
        val isValid = isFormValid(selectedLanguage, dobAdapter.getSelectedAge(), gender)
        val context = view?.context ?: return

        val proceed = requireView().findViewById<TextView>(IdRes.proceed)
        val proceedbg = requireView().findViewById<RoundedCornerImageView>(IdRes.proceedDecoration)

        // Valid state uses the filled background, opaque white text, visible decoration and 70dp
        // side padding; the invalid state uses a purple background, partly transparent white text,
        // no decoration and 31dp padding.
        if (isValid) {
            proceed.background = context.getDrawable(DrawableRes.proceed_button_background)
            proceed.isClickable = true
            proceed.setTextColor(Color.parseColor("#ffffff"))
            proceedbg.visibility = View.VISIBLE
            proceed.text = "Finish"
            proceed.setPadding(70f.dpToPx(context), 0, 70f.dpToPx(context), 0)
        } else {
            proceed.background = context.getDrawable(DrawableRes.background_purple_rounded)
            proceed.isClickable = false
            proceed.setTextColor(Color.parseColor("#33ffffff"))
            proceedbg.visibility = View.GONE
            proceed.text = resources.getText(StringRes.select_to_finish_behold)
            proceed.setPadding(31f.dpToPx(context), 0, 31f.dpToPx(context), 0)
        }
    }

    /**
     * Selected tiles get black text on the yellow background; unselected tiles get the onboarding
     * purple header and light subtext colours.
     */
    private fun setGenderTextColors(
        isSelected: Boolean,
        header: TextView,
        subtext: TextView
    ) {
        if (isSelected) {
            header.setTextColor(Color.BLACK)
            subtext.setTextColor(Color.BLACK)
        } else {
            header.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.purple_onboarding_behold))
            subtext.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.light_white_text_color_behold))
        }
    }

    /**
     * A nested class rather than an inner one, so it reaches the fragment through the explicit
     * reference and can still read and write its private members such as gender.
     */
    class GenderClickListener(
        private val index: Int,
        private val fragment: UserInfoFragment,
        private val view: View
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val context = view.context
            val genderFemale = fragment.requireView().findViewById<LinearLayout>(IdRes.genderFemale)
            val genderThird = fragment.requireView().findViewById<LinearLayout>(IdRes.genderThird)
            val genderMale = fragment.requireView().findViewById<LinearLayout>(IdRes.genderMale)

            // Tapping the tile that is already selected clears gender and resets only that tile.
            // Tapping any other tile selects it and resets the other two. For example, with gender
            // "male", a tap on index 0 turns female yellow, turns male and third blue, and sets
            // gender to "female".
            when (index) {
                0 -> { // Female
                    if (fragment.gender == "female") {
                        fragment.gender = null
                        genderFemale.background = context.getDrawable(DrawableRes.deselected_item_blue_background)
                        fragment.setGenderTextColors(false, fragment.requireView().findViewById(IdRes.textFemaleHeader), fragment.requireView().findViewById(IdRes.textFemaleSubtext))
                    } else {
                        genderFemale.background = context.getDrawable(DrawableRes.selected_item_yellow_background)
                        genderThird.background = context.getDrawable(DrawableRes.deselected_item_blue_background)
                        genderMale.background = context.getDrawable(DrawableRes.deselected_item_blue_background)
                        fragment.setGenderTextColors(true, fragment.requireView().findViewById(IdRes.textFemaleHeader), fragment.requireView().findViewById(IdRes.textFemaleSubtext))
                        fragment.setGenderTextColors(false, fragment.requireView().findViewById(IdRes.textMaleHeader), fragment.requireView().findViewById(IdRes.textMaleSubtext))
                        fragment.setGenderTextColors(false, fragment.requireView().findViewById(IdRes.textOtherHeader), fragment.requireView().findViewById(IdRes.textOtherSubtext))
                        fragment.gender = "female"
                    }
                }
                1 -> { // Male
                    if (fragment.gender == "male") {
                        fragment.gender = null
                        genderMale.background = context.getDrawable(DrawableRes.deselected_item_blue_background)
                        fragment.setGenderTextColors(false, fragment.requireView().findViewById(IdRes.textMaleHeader), fragment.requireView().findViewById(IdRes.textMaleSubtext))
                    } else {
                        genderMale.background = context.getDrawable(DrawableRes.selected_item_yellow_background)
                        genderFemale.background = context.getDrawable(DrawableRes.deselected_item_blue_background)
                        genderThird.background = context.getDrawable(DrawableRes.deselected_item_blue_background)
                        fragment.setGenderTextColors(true, fragment.requireView().findViewById(IdRes.textMaleHeader), fragment.requireView().findViewById(IdRes.textMaleSubtext))
                        fragment.setGenderTextColors(false, fragment.requireView().findViewById(IdRes.textFemaleHeader), fragment.requireView().findViewById(IdRes.textFemaleSubtext))
                        fragment.setGenderTextColors(false, fragment.requireView().findViewById(IdRes.textOtherHeader), fragment.requireView().findViewById(IdRes.textOtherSubtext))
                        fragment.gender = "male"
                    }
                }
                2 -> { // Third Gender
                    if (fragment.gender == "hidden") {
                        fragment.gender = null
                        genderThird.background = context.getDrawable(DrawableRes.deselected_item_blue_background)
                        fragment.setGenderTextColors(false, fragment.requireView().findViewById(IdRes.textOtherHeader), fragment.requireView().findViewById(IdRes.textOtherSubtext))
                    } else {
                        genderThird.background = context.getDrawable(DrawableRes.selected_item_yellow_background)
                        genderMale.background = context.getDrawable(DrawableRes.deselected_item_blue_background)
                        genderFemale.background = context.getDrawable(DrawableRes.deselected_item_blue_background)
                        fragment.setGenderTextColors(true, fragment.requireView().findViewById(IdRes.textOtherHeader), fragment.requireView().findViewById(IdRes.textOtherSubtext))
                        fragment.setGenderTextColors(false, fragment.requireView().findViewById(IdRes.textFemaleHeader), fragment.requireView().findViewById(IdRes.textFemaleSubtext))
                        fragment.setGenderTextColors(false, fragment.requireView().findViewById(IdRes.textMaleHeader), fragment.requireView().findViewById(IdRes.textMaleSubtext))
                        fragment.gender = "hidden"
                    }
                }
            }
            // Both calls read the gender just written above, so they must stay after the when
            // block.
            fragment.updateProceedButton()
            fragment.restoreGenderSelection()
        }
    }

    /**
     * Constrains all four edges of the decoration to the given tile so it sits over that tile,
     * then makes it visible.
     */
    private fun anchorDecorationTo(viewId: Int) {
        val decoration = requireView().findViewById<ImageView>(IdRes.genderDecoration)

        // The constraints are changed only when the decoration's parent is a ConstraintLayout.
        val layoutParams = decoration.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams != null) {
            // Anchor start, end, top, and bottom to the specified view
            layoutParams.topToTop = viewId
            layoutParams.bottomToBottom = viewId
            layoutParams.startToStart = viewId
            layoutParams.endToEnd = viewId
        }

        // Apply the changes to the layout params
        decoration.layoutParams = layoutParams
        decoration.visibility = View.VISIBLE
    }

    // Shows the gender decoration over the selected gender, or hides it when none is selected.
    private fun restoreGenderSelection() {
        // These strings must match the values GenderClickListener assigns, or the decoration is
        // hidden for a selected tile.
        when (gender) {
            "female" -> {
                anchorDecorationTo(IdRes.genderFemale)
            }
            "male" -> {
                anchorDecorationTo(IdRes.genderMale)
            }
            "hidden" -> {
                anchorDecorationTo(IdRes.genderThird)
            }
            else -> {
                requireView().findViewById<ImageView>(IdRes.genderDecoration).visibility = View.GONE
            }
        }
    }

    /**
     * All three parts must pass: the language above 0, an age that is neither null nor -1, and a
     * non-null gender. For example, language 3 with age -1 and gender "male" gives false.
     */
    private fun isFormValid(lang: Long?, age: Int?, gender: String?): Boolean {
        return lang != null && lang > 0 && age != null && age != -1 && gender != null
    }

    companion object {
        /**
         * Keys read in onCreate; the birth-year range keys are the literal strings used there.
         */
        const val ARG_SELECTED_LANG = "arg_selected_lang"
        const val ARG_UID = "arg_uid"
        const val ARG_INITIAL_ITEM_NO = "arg_initial_item_no"
    }
}
