/*
 * Hosts the onboarding value-prop screen. It styles the continue button from the response and
 * feeds language-filtered value props to both a non-swipeable pager and a Compose screen. It logs
 * a shown event on every resume. To change the language, call setLanguageCode and then setUpViews,
 * which rebuilds both views from the same filtered list.
 */
package glance.ui.sdk.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.load
import com.selrofen.composable.repository.compose.utils.ImageLoaderProvider
import glance.ui.sdk.onboarding.R
import glance.ui.sdk.onboarding.adapter.ValuePropsPagerAdapter
import glance.ui.sdk.onboarding.databinding.FragmentOnBoardingValuePropsBinding
import glance.ui.sdk.onboarding.di.OnBoardingComponent2
import glance.ui.sdk.onboarding.models.OnBoardingResponse
import glance.ui.sdk.onboarding.models.ValuePropContent
import glance.ui.sdk.onboarding.ui.ValuePropsScreen
import glance.ui.sdk.onboarding.util.CommonUtil
import glance.ui.sdk.onboarding.util.ViewPagerHelper
import glance.ui.sdk.onboarding.viewmodel.OnBoardingViewModel
import javax.inject.Inject

/**
 * onContinue receives the text the continue button shows when it is tapped. The framework rebuilds the page
 * (rotation, process restore) with no arguments: it then reads the response its arguments keep, and has no
 * onContinue, as the one given belonged to the closed screen.
 */
class ValuePropsFragment(
    response: OnBoardingResponse? = null,
    private val onContinue: (String) -> Unit = {}
) : Fragment() {
    // Lazy, so the first read fixes the source: the constructor value wins, and arguments are read
    // only when it is null.
    private val onBoardingResponse by lazy { response ?: arguments?.getParcelable<OnBoardingResponse>("onBoardingResponse") }
    private lateinit var binding: FragmentOnBoardingValuePropsBinding

    @Inject
    lateinit var onBoardingViewModel: OnBoardingViewModel
    // Read from arguments in onViewCreated, which runs before onResume, so the tracked event
    // carries it.
    private var glanceId: String? = null
    private var languageCode: String = "en"

    companion object

    private val localizedValueProps: List<ValuePropContent>
        get() {
            // Recomputed on each read. It keeps items whose p matches languageCode ignoring case,
            // so "HI" and "hi" both pass for "hi", then orders them with
            // ValuePropContentComparator. A missing response, d or c gives an empty list.
            return onBoardingResponse?.d?.c?.filter {
                it.p.equals(languageCode, ignoreCase = true)
            }
                ?.sortedWith(ValuePropContentComparator())
                ?: emptyList()
        }

    private fun initViewPager() {
        // Uses viewLifecycleOwner and binding, so this must run only while the view exists, after
        // onCreateView.
        val viewPagerHepler = ViewPagerHelper(viewLifecycleOwner.lifecycleScope)
        val localizedValueProps = localizedValueProps
        val viewPagerAdapter = ValuePropsPagerAdapter(requireActivity(), onBoardingResponse, localizedValueProps)
        binding.viewPagerValueProps.apply {
            adapter = viewPagerAdapter
            // Swiping is off, so users cannot move pages by touch.
            isUserInputEnabled = false
        }
        ViewPagerHelper.attachPager(viewPagerHepler, binding.viewPagerValueProps, {}, {})

        binding.composeViewValueProp.apply {
            // Drops any earlier composition before new content is set, so a repeat call through
            // setUpViews starts fresh. The strategy frees it when the view tree lifecycle is
            // destroyed.
            disposeComposition()
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ValuePropsScreen(localizedValueProps)
            }
        }
    }

    // Changes nothing on screen by itself; call setUpViews afterwards to rebuild for the new code.
    fun setLanguageCode(code: String) {
        languageCode = code
    }

    fun getLanguageCode(): String = languageCode

    /** Shows the value props again, for the language now set. */
    fun setUpViews() = initViewPager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onResume first uses onBoardingViewModel.
        OnBoardingComponent2.getComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.fragment_on_boarding_value_props, container, false)
        binding = FragmentOnBoardingValuePropsBinding.bind(rootView)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this page logs the event again.
        onBoardingViewModel.trackEvent(glanceId, "VALUE_PROPS_SHOWN", context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageLogo.load(
            onBoardingResponse?.a, ImageLoaderProvider.getImageLoader(requireContext())
        ) {
            placeholder(R.drawable.ic_logo_glance_onboarding)
            error(R.drawable.ic_logo_glance_onboarding)
        }

        val btnView = onBoardingResponse?.d?.a
        // Builds a selector from two rounded drawables: non_selected_color with btnView.a, and
        // selected_color with btnView.b. Each string falls back to empty when the response lacks
        // it.
        val gradient = CommonUtil.createDrawableSelector(
            CommonUtil.createRoundedDrawable(
                ContextCompat.getColor(
                    requireContext(), R.color.non_selected_color
                ), requireContext(), btnView?.a ?: ""
            ),
            CommonUtil.createRoundedDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.selected_color
                ), requireContext(), btnView?.b ?: ""
            )
        )
        val colorStateList = CommonUtil.createColorStateList(
            requireContext(),
            btnView?.c ?: "", btnView?.d ?: ""
        )
        binding.textViewValuePropsContinue.background = gradient
        binding.textViewValuePropsContinue.setTextColor(colorStateList)
        // The response's label wins over the bundled continue_text. The click handler reads the
        // shown text at tap time and passes it to onContinue.
        binding.textViewValuePropsContinue.text = btnView?.f ?: getString(R.string.continue_text)
        binding.textViewValuePropsContinue.setOnClickListener {
            onContinue(binding.textViewValuePropsContinue.text.toString())
        }
        initViewPager()
        glanceId = arguments?.getString("glanceId")

    }
}
