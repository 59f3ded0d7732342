/*
 * Shows a full-screen offline message with a retry control. When the view is created, it paints
 * the root layout with a two-colour vertical gradient and gives the retry text a rounded, solid
 * background. Tapping retry checks connectivity again. If the network is back, it navigates to
 * onboarding or to the channel screen, depending on the activity-scoped shared view model. If not,
 * the tap does nothing and this screen stays.
 */
package com.dorririx.behold.sdk.features.channel.offline

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.dorririx.behold.sdk.features.channel.R
import com.dorririx.behold.sdk.features.channel.container.SharedRootViewModel
import com.dorririx.behold.sdk.features.channel.isNetworkAvailable
import com.dorririx.behold.sdk.features.channel.stories.ui.dpToPx
import com.dorririx.behold.sdk.libraries.common.Logger

class OfflineFragment : Fragment() {
    /**
     * Scoped to the hosting activity, so other fragments of that activity get this same instance,
     * and its onboarding state outlives this fragment.
     */
    private val navSharedViewModel: SharedRootViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_offline, container, false)
    }

    override fun onDestroy() {
        Logger.log("Offline fragment destroyed")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Logger.log("Offline fragment view destroyed")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layout = view.findViewById<ConstraintLayout>(R.id.background)
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.colors = intArrayOf(Color.parseColor("#2b0340"), Color.parseColor("#100118"))
        backgroundDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        layout.background = backgroundDrawable

        val retry = view.findViewById<TextView>(R.id.retryButton)
        val drawable = GradientDrawable()
        // The 8 dp radius is converted to pixels for the view's screen density.
        drawable.cornerRadius = 8.0f.dpToPx(view.context).toFloat()
        drawable.setColor(Color.parseColor("#fb3963"))
        retry.background = drawable

        view.findViewById<TextView>(R.id.retryButton).setOnClickListener {
            // Connectivity is checked when the button is tapped, not when the screen was shown, so
            // the user can retry after reconnecting.
            if (view.context.isNetworkAvailable()) {
                // Onboarding takes priority; the channel route with its fixed arguments is used
                // only when the shared model reports onboarding is not needed.
                if (navSharedViewModel.needsOnboarding()) {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.offline_to_onboarding))
                } else {
                    findNavController().navigate(
                        OfflineFragmentDirections.actionToChannel(
                            "default",
                            null,
                            false
                        )
                    )
                }

            }
        }
    }

}
