/*
 * Routes the stages of a Coil image request into a value-prop page. When loading starts, the
 * loader is shown. On success, the drawable goes into the main image. On failure, the loader hides
 * and the placeholder view gets a bundled drawable. Each stage writes through its own binding, but
 * callers may pass one binding for all three.
 */
package glance.ui.sdk.onboarding.fragment

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.core.view.isVisible
import coil.target.Target
import glance.ui.sdk.onboarding.R
import glance.ui.sdk.onboarding.databinding.FragmentOnBoardingValuePropsItemBinding

// Shows the loader while the value prop image loads and falls back to the placeholder on error.
class ValuePropImageTarget(
    private val startBinding: FragmentOnBoardingValuePropsItemBinding,
    private val errorBinding: FragmentOnBoardingValuePropsItemBinding,
    private val fragment: ValuePropsItemFragment,
    private val successBinding: FragmentOnBoardingValuePropsItemBinding
) : Target {

    override fun onSuccess(result: Drawable) {
        successBinding.loader.isGone = true
        successBinding.imageValueProp.setImageDrawable(result)
    }

    override fun onStart(placeholder: Drawable?) {
        startBinding.loader.isVisible = true
    }

    override fun onError(error: Drawable?) {
        errorBinding.loader.isGone = true
        // Reads the fragment's current binding, which is null once its view is destroyed; a late
        // failure then hides only the loader.
        fragment.binding?.let {
            with(it) {
                placeholder?.isVisible = true
                placeholder?.setImageDrawable(
                    AppCompatResources.getDrawable(
                        fragment.requireContext(),
                        R.drawable.placeholder
                    )
                )
            }
        }
    }
}
