/*
 * Shows the onboarding page where the user picks content languages, and reports the chosen
 * language id when the continue button is tapped. Logo, background, texts, button style and the
 * language list come from the response's first screen whose content is "LANGUAGE", and bundled
 * resources fill in anything missing. Each language is marked selected if the view model says it
 * is subscribed or the item arrives flagged selected. The adapter reports taps to
 * onLanguageSelected, which updates the view model's selected list, recomputes the id for the
 * continue button and toggles that language's subscription. Injection in onCreate must come before
 * the view callbacks, since they all use onBoardingViewModel.
 */
package glance.ui.sdk.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.selrofen.composable.repository.compose.utils.ImageLoaderProvider
import com.selrofen.databinding.LanguageSelectionBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.onboarding.R
import glance.ui.sdk.onboarding.adapter.LanguageSelectionAdapter
import glance.ui.sdk.onboarding.di.OnBoardingInjector
import glance.ui.sdk.onboarding.models.OnBoardingResponse
import glance.ui.sdk.onboarding.models.ScreenContent
import glance.ui.sdk.onboarding.util.CommonUtil
import glance.ui.sdk.onboarding.viewmodel.OnBoardingViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedHashMap

/**
 * The framework rebuilds the page (rotation, process restore) with no arguments: it then reads the response its
 * arguments keep, and has no onLanguageConfirmed, as the one given belonged to the closed screen.
 */
internal class LanguageSelectionFragment(
    onBoardingResponse: OnBoardingResponse? = null,
    val onLanguageConfirmed: (String) -> Unit = {}
) : Fragment() {
    // Uses the constructor argument first, else the parcelable stored under "onBoardingResponse";
    // it is resolved on first access and then cached.
    val response by lazy { onBoardingResponse ?: arguments?.getParcelable<OnBoardingResponse>("onBoardingResponse") }
    private var glanceId: String? = null
    // Holds the id handed to onLanguageConfirmed; it is reset to "" by every
    // updateSelectedLanguage call and stays "" when the map is empty.
    private var selectedLanguageId: String = ""
    private lateinit var binding: LanguageSelectionBinding
    private lateinit var adapter: LanguageSelectionAdapter

    @Inject
    lateinit var onBoardingViewModel: OnBoardingViewModel

    companion object

    // Picks the first key whose value is false, or else the first key. For example, {en=true,
    // hi=false, te=true} gives "hi", and {en=true, te=true} gives "en".
    private fun updateSelectedLanguage(selectedLanguages: LinkedHashMap<String, Boolean>) {
        selectedLanguageId = ""
        if (selectedLanguages.isNotEmpty()) {
            for (entry in selectedLanguages) {
                if (!entry.value) {
                    selectedLanguageId = entry.key
                    break
                } else if (selectedLanguageId.isEmpty()) {
                    selectedLanguageId = entry.key
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is a lateinit field, so reading it before this injection would throw
        // UninitializedPropertyAccessException.
        OnBoardingInjector.init().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_on_boarding_language_selection, container, false)
        binding = LanguageSelectionBinding.bind(view)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back to this page logs the event again; glanceId was
        // already read in onViewCreated, which runs earlier.
        onBoardingViewModel.logEvent(context, glanceId, "LANGUAGES_SHOWN")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        glanceId = arguments?.getString("glanceId")

        binding.leftIcon.load(response?.logo, ImageLoaderProvider.getImageLoader(requireContext())) {
            placeholder(R.drawable.ic_logo_glance_onboarding)
            error(R.drawable.ic_logo_glance_onboarding)
        }
        // If no screen matches, screen is null and every field below falls back to its bundled
        // default.
        val screen = response?.screens?.find { it.content == "LANGUAGE" }
        binding.rightIcon.load(screen?.background, ImageLoaderProvider.getImageLoader(requireContext())) {
            placeholder(R.drawable.language_selection_bg)
            error(R.drawable.language_selection_bg)
        }
        binding.primaryText.text = screen?.title ?: getString(R.string.language_selection_title)
        binding.secondaryText.text =
            screen?.subText ?: getString(R.string.language_selection_sub_title)

        var languages = screen?.data
        // An absent or empty list is replaced by seven built-in languages, with only English
        // preset as selected.
        if (languages.isNullOrEmpty()) {
            languages = arrayListOf<ScreenContent>().apply {
                add(ScreenContent(symbol = getString(R.string.english_symbol), title = getString(R.string.english_text), id = "en", selected = true))
                add(ScreenContent(symbol = getString(R.string.hindi_symbol), title = getString(R.string.hindi_text), id = "hi"))
                add(ScreenContent(symbol = getString(R.string.telugu_symbol), title = getString(R.string.telugu_text), id = "te"))
                add(ScreenContent(symbol = getString(R.string.tamil_symbol), title = getString(R.string.tamil_text), id = "ta"))
                add(ScreenContent(symbol = getString(R.string.bengali_symbol), title = getString(R.string.bengali_text), id = "bn"))
                add(ScreenContent(symbol = getString(R.string.kannada_symbol), title = getString(R.string.kannada_text), id = "kn"))
                add(ScreenContent(symbol = getString(R.string.marathi_symbol), title = getString(R.string.marathi_text), id = "mr"))
            }
        }

        val finalList = arrayListOf<ScreenContent>()
        val selectedList = linkedMapOf<String, Boolean>()

        languages.forEach { item ->
            lifecycleScope.launch {
                // The map value is the item's enabled flag, not its selected flag, so
                // updateSelectedLanguage prefers languages that are not enabled; a null id is
                // stored under "".
                if (onBoardingViewModel.isSubscribed(item.id.orEmpty()) || item.selected) {
                    Logger.i("OB:Subscribed : ${item.id.orEmpty()}, ${item.title}")
                    item.selected = true
                    selectedList[item.id.orEmpty()] = item.enabled
                } else {
                    Logger.i("OB:UnSubscribed: ${item.id.orEmpty()}, ${item.title}")
                    item.selected = false
                }
                finalList.add(item)
            }
        }

        // The keys keep insertion order because selectedList is a linked map.
        onBoardingViewModel.selectedLanguage = selectedList.keys.toList()
        updateSelectedLanguage(selectedList)

        // The button starts enabled if any item is selected or enabled, even when no language is
        // selected.
        binding.tertiaryText.isEnabled = finalList.find { it.selected || it.enabled } != null
        adapter =
            LanguageSelectionAdapter(this::onLanguageSelected, finalList)
        (binding.listView as RecyclerView).layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
        }
        (binding.listView as RecyclerView).adapter = adapter
        // The normal state takes its radius from topStartRadius and the pressed state from
        // topEndRadius, each with its own colour resource.
        val normalBg = CommonUtil.createRoundedDrawable(
            ContextCompat.getColor(requireContext(), R.color.non_selected_color),
            requireContext(),
            screen?.button?.topStartRadius.orEmpty()
        )
        val pressedBg = CommonUtil.createRoundedDrawable(
            ContextCompat.getColor(requireContext(), R.color.selected_color),
            requireContext(),
            screen?.button?.topEndRadius.orEmpty()
        )
        val dynamicDrawable =
            CommonUtil.createDrawableSelector(normalBg, pressedBg)
        val dynamicColor = CommonUtil.createColorStateList(
            requireContext(),
            screen?.button?.background.orEmpty(),
            screen?.button?.selected.orEmpty()
        )
        binding.tertiaryText.apply {
            background = dynamicDrawable
            setTextColor(dynamicColor)
            text = screen?.button?.title ?: getString(R.string.continue_text)
            setOnClickListener {
                // Hands over whatever selectedLanguageId holds at tap time, which the latest
                // onLanguageSelected call may have changed.
                if (isEnabled) {
                    onLanguageConfirmed(selectedLanguageId)
                }
            }
        }
    }

    // Called by the adapter with its full current selection map and the id of the tapped language.
    private fun onLanguageSelected(selectedLanguages: LinkedHashMap<String, Boolean>, clickedId: String) {
        // Emptying the selection disables the continue button until a language is picked again.
        binding.tertiaryText.isEnabled = selectedLanguages.isNotEmpty()
        onBoardingViewModel.selectedLanguage = selectedLanguages.keys.toList()
        updateSelectedLanguage(selectedLanguages)
        // The count is read before the coroutine starts, so the log shows the size at tap time.
        val selectedCount = selectedLanguages.size
        // The subscription calls run on Dispatchers.Default, off the main thread.
        GlobalScope.launch(Dispatchers.Default) {
            Logger.i("OnBoarding: LanguageSelection: $selectedCount")
            // Toggles the tapped language: if it is subscribed, it gets unsubscribed, otherwise
            // subscribed, whatever the map says.
            if (onBoardingViewModel.isSubscribed(clickedId)) {
                Logger.i("OnBoarding: UnSubscribeCalled: $clickedId")
                onBoardingViewModel.unSubscribeLanguage(clickedId)
            } else {
                Logger.i("OnBoarding: SubscribeCalled: $clickedId")
                onBoardingViewModel.subscribeLanguage(clickedId)
            }
        }
    }
}
