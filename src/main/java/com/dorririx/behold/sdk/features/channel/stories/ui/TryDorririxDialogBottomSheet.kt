/*
 * Shows a bottom sheet with a dismiss button and a try button, plus an optional description built
 * from a user name. onCreate reads the user name and profile URI from the fragment arguments, and
 * onViewCreated then styles both buttons and fills in the description. The nested click listener
 * reads the sheet's stored profile URI and posts it on the shared EventBus. Arguments must be set
 * before onCreate runs, or both values stay null.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.content.ContextCompat
import java.util.Locale
import com.dorririx.behold.sdk.features.channel.R.color as ColorResources
import com.dorririx.behold.sdk.features.channel.R.id as IdRes
import com.dorririx.behold.sdk.features.channel.R.layout as LayoutRes
import com.dorririx.behold.sdk.features.channel.R.string as StringRes
import com.dorririx.behold.sdk.features.channel.R.style as StyleResources
import com.dorririx.behold.sdk.features.channel.isAppInstalled
import com.dorririx.behold.sdk.libraries.common.events.EventBus

class TryDorririxDialogBottomSheet : BottomSheetDialogFragment() {

    lateinit var description: TextView
    lateinit var leftButton: TextView
    lateinit var rightButton: TextView

    /**
     * When null, the description view is left as the layout defines it.
     */
    private var userName: String? = null
    private var profileUri: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleResources.AppBottomSheetDialogThemeLight)

        // With no arguments bundle, both userName and profileUri remain null.
        arguments?.let {
            userName = it.getString("user_name")
            profileUri = it.getString("profile_uri")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_try_dorririx_dialog_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        description = view.findViewById(IdRes.description)
        leftButton = view.findViewById(IdRes.start_button)
        rightButton = view.findViewById(IdRes.end_button)

        val context = view.context
        val nButton = GradientDrawable()
        // A radius far larger than the view gives fully rounded, pill-shaped ends.
        nButton.cornerRadius = Float.MAX_VALUE
        nButton.setStroke(1f.dpToPx(context), ContextCompat.getColor(context, ColorResources.behold_grey_arrowhead))
        leftButton.background = nButton
        leftButton.setTextColor(ContextCompat.getColor(context, ColorResources.behold_grey_arrowhead))
        leftButton.text = context.getString(StringRes.behold_later)
        leftButton.setPadding(0f.dpToPx(context), 10f.dpToPx(context),
                0f.dpToPx(context), 10f.dpToPx(context))
        leftButton.visibility = View.VISIBLE
        leftButton.setOnClickListener {
            dismiss()
        }

        val pButton = GradientDrawable()
        pButton.cornerRadius = Float.MAX_VALUE
        pButton.setColor(ContextCompat.getColor(context, ColorResources.behold_button_color))
        rightButton.background = pButton
        rightButton.typeface = Typeface.DEFAULT_BOLD
        rightButton.text = context.getString(StringRes.behold_try_dorririx)
        rightButton.setPadding(0f.dpToPx(context), 10f.dpToPx(context),
                0f.dpToPx(context), 10f.dpToPx(context))
        rightButton.visibility = View.VISIBLE
        // The listener holds the sheet itself, so it can read profileUri at click time.
        rightButton.setOnClickListener(TryClickListener(context, this, view))

        userName?.let {
            // Each space-separated word is lowercased and then capitalised, so "fOO bAR" becomes
            // "Foo Bar". Splitting on single spaces keeps empty words, so double spaces are kept
            // too.
            val name = it.lowercase(Locale.ENGLISH).split(' ').joinToString(" ") { s -> s.replaceFirstChar { c -> c.titlecase(Locale.ENGLISH) } }
            val desString = context.getString(StringRes.behold_check_profile)
            // The format string receives the formatted name twice.
            val text = String.format(desString, name, name)

            // Only the first occurrence of the name is made bold. The end index adds 2, so the
            // span covers the name plus the two characters after it. For example, with the name
            // "Foo Bar" at index 6, the span runs from 6 to 15.
            val spaceForUpiString = text.indexOf(name)
            val spaceForUpiStringEnd = spaceForUpiString + name.length + 2
            val spannableString = SpannableStringBuilder(text)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), spaceForUpiString, spaceForUpiStringEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            description.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            description.text = spannableString
            description.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

    class TryClickListener(private val context: Context, private val sheet: TryDorririxDialogBottomSheet,
                           private val view: View) : View.OnClickListener {
        /**
         * The sheet is dismissed before the event is posted. profileUri may be null if no argument
         * supplied it.
         */
        override fun onClick(v: View?) {
            sheet.dismiss()
            val uri = sheet.profileUri
            // Event code 6 is posted when the package is installed and code 7 when it is not. Both
            // carry the same URI.
            if (context.isAppInstalled("com.dorririx.android")) {
                EventBus.getInstance().post(6, uri)
            } else {
                EventBus.getInstance().post(7, uri)
            }
        }
    }

}
