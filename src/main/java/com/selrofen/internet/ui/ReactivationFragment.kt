/*
 * Shows the reactivation nudge screen, turns the EULA and privacy phrases of its notice text into
 * links that open a web view, and decides whether to show a check box for turning the nudge off.
 * The view model supplies the content region, the link end indexes, the URLs and the stores behind
 * the check box decision. Link setup runs in coroutines after the view exists, so the links are
 * attached just after layout. When the fragment stops, a ticked check box is saved as a disabled
 * nudge.
 */
package com.selrofen.internet.ui

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.selrofen.internet.R
import com.selrofen.internet.data.PictorialDataHelper
import com.selrofen.internet.viewmodel.SettingsViewModel
import app.shared.core.AppIds
import app.shared.core.ui.ReactivationClickListener
import app.shared.core.ui.RootTouchListener
import app.shared.core.ui.SettingsObserver
import app.shared.core.ui.WebViewFragment
import app.shared.core.viewmodel.ActivityViewModel
import kotlinx.coroutines.launch

class ReactivationFragment : Fragment() {

    private val settingsViewModel: SettingsViewModel by viewModels()

    private val activityViewModel: ActivityViewModel by activityViewModels()

    companion object {
        // Adds rather than replaces, so this fragment stays under the web view, and the back stack
        // entry lets Back remove the web view and return here. The caller's fragment manager must
        // host a layout with R.id.container.
        fun openWebView(fragment: ReactivationFragment, url: String) {
            fragment.parentFragmentManager.beginTransaction().run {
                add(R.id.container, WebViewFragment().apply { arguments = bundleOf(WebViewFragment.URL_KEY to url as String) }, "WebViewFragment")
                addToBackStack("WebViewFragment")
                commit()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_reactivation_nudge, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed,
        // while the view model lives on.
        settingsViewModel.modalShown.observe(viewLifecycleOwner, SettingsObserver(this.settingsViewModel, this))

        //Text views
        val reactivationEulaPrivacy = getString(R.string.reactivation_eula_privacy)
        val eula = getString(R.string.settings_eula)
        val privacy = getString(R.string.settings_privacy_policy)
        // Captured once so the coroutine and both link lambdas use the same view model.
        val self = settingsViewModel

        viewLifecycleOwner.lifecycleScope.launch {
            // With no stored region, both URLs are built for "IN".
            val country = self.getContentRegion() ?: "IN"

            val textView: AppCompatTextView = requireView().findViewById(AppIds.reactivation_text_5)
            // Each start index comes from indexOf, which gives -1 when the phrase is not in the
            // notice string. Each matching end index comes from the view model.
            setClickableSpan(
                textView,
                reactivationEulaPrivacy,
                reactivationEulaPrivacy.indexOf(eula),
                self.prepareForMockTest(reactivationEulaPrivacy, eula),
                reactivationEulaPrivacy.indexOf(privacy),
                self.prepareForMockTest(reactivationEulaPrivacy, privacy),
                { openWebView(this@ReactivationFragment, self.prepareEula(country)) },
                { openWebView(this@ReactivationFragment, self.getPrivacyUrl2(country)) },
                R.color.white
            )
        }

        //Show nudge check box after enough opens, unless the nudge is disabled
        if (settingsViewModel.getOpenCountStore().read() >= 2 && PictorialDataHelper.getConfigStore()?.preferences?.getBoolean(
                "glance.nudge.disabled",
                false
            ) != true) {
            // For example, an open count of 2 with no config store, or with the preference unset,
            // shows the box. A count of 1, or the preference set to true, hides it.
            view.findViewById<AppCompatCheckBox>(AppIds.reactivation_check_box).showView()
        } else {
            view.findViewById<AppCompatCheckBox>(AppIds.reactivation_check_box).hideView()
        }
        val reactivationButton = requireView().findViewById<AppCompatTextView>(AppIds.reactivation_text_4)
        reactivationButton.setOnClickListener(ReactivationClickListener(this))
        context?.apply {
            val rootLayout = requireView()
                .findViewById<ConstraintLayout>(AppIds.root_view)
            // The listener gets the context twice and the fragment once. It is set only while the
            // fragment has a context.
            rootLayout.setOnTouchListener(RootTouchListener(this, this, this@ReactivationFragment))
        }
    }

    // Makes the two given ranges of the text clickable links
    private fun setClickableSpan(
        view: View?,
        finalContent: String,
        firstTextStartIndex: Int,
        firstTextEndIndex: Int,
        secondTextStartIndex: Int,
        secondTextEndIndex: Int,
        firstTextClickExec: () -> Unit,
        secondTextClickExec: () -> Unit,
        linkTextColor: Int
    ) {
        lifecycleScope.launch {
            // The passed view must be a TextView. A null view or any other type throws here.
            val textView = view as TextView
            // The SPANNABLE buffer type is what lets the text be cast to Spannable on the next
            // line.
            textView.setText(finalContent, TextView.BufferType.SPANNABLE)
            val spannable = textView.text as Spannable
            settingsViewModel.applyClickableSpans(
                firstTextStartIndex,
                firstTextEndIndex,
                secondTextStartIndex,
                secondTextEndIndex,
                firstTextClickExec,
                secondTextClickExec,
                spannable
            )
            textView.text = spannable
            // Taps on clickable spans reach their lambdas only through this movement method.
            // Without it, the links are drawn but do nothing.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // linkTextColor is a color resource id, resolved here into an actual color.
            textView.setLinkTextColor(textView.resources.getColor(linkTextColor))
        }
    }

    override fun onStop() {
        val model = settingsViewModel
        model.getEventLogger().log("ui")

        // The view still exists during onStop, so requireView does not throw here.
        if (requireView().findViewById<AppCompatCheckBox>(AppIds.reactivation_check_box).isChecked) {
            model.setNudgeDisabled(true)
            // Saving the disabled flag and writing the open count both happen only when the box is
            // ticked, and both run before super.onStop.
            model.getOpenCountStore().write(model.context.applicationContext)
        }
        super.onStop()
    }
}
