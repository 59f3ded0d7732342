/*
 * Shows one value-prop page built only from its arguments. The response supplies the top logo, and
 * a ValuePropContent supplies the main image, background, publisher logo, texts and CTA label. The
 * main image goes through ValuePropImageTarget, which reads binding back on failure.
 */
package glance.ui.sdk.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import coil.request.ImageRequest
import com.selrofen.composable.repository.compose.utils.ImageLoaderProvider
import glance.ui.sdk.onboarding.R
import glance.ui.sdk.onboarding.databinding.FragmentOnBoardingValuePropsItemBinding
import glance.ui.sdk.onboarding.models.OnBoardingResponse
import glance.ui.sdk.onboarding.models.ValuePropContent
import androidx.fragment.app.Fragment

class ValuePropsItemFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists; a
     * late onError in ValuePropImageTarget then finds null and leaves the placeholder alone.
     */
    internal var binding: FragmentOnBoardingValuePropsItemBinding? = null
    private val onBoardingResponse by lazy {
        arguments?.getParcelable<OnBoardingResponse>("onBoardingResponse")
    }
    private val valuePropContent by lazy {
        arguments?.getParcelable<ValuePropContent>("valuePropContent")
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.fragment_on_boarding_value_props_item, container, false)
        binding = FragmentOnBoardingValuePropsItemBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a ValuePropContent argument, the page keeps its layout defaults and loads
        // nothing.
        valuePropContent?.let { valData ->
            binding?.apply {
                val request = ImageRequest.Builder(requireContext())
                    .data(valData.c)
                    .target(ValuePropImageTarget(this, this, this@ValuePropsItemFragment, this))
                    .build()
                ImageLoaderProvider.getImageLoader(requireContext()).enqueue(request)
                imageLogo.load(onBoardingResponse?.a, ImageLoaderProvider.getImageLoader(requireContext()))
                imagePublisherLogo.load(valData.f?.a, ImageLoaderProvider.getImageLoader(requireContext()))
                // Missing publisher, category, content and CTA fields show as empty text.
                textViewPublisherName.text = valData.f?.b ?: ""
                textViewValuePropCategory.text = valData.g ?: ""
                textViewContent.text = valData.v ?: ""
                imageContentBg.load(
                    valData.d, ImageLoaderProvider.getImageLoader(requireContext())
                ) {
                    // The rounded background drawable shows until valData.d loads.
                    placeholder(R.drawable.drawable_rounded_corner_background_value_prop)
                }
                textViewValuePropsCta.text = valData.w?.b ?: ""
            }
        }
    }
}
