/*
 * Shows the onboarding page where the user picks content categories from a two-column grid, then
 * passes the chosen category ids to a callback when the continue button is pressed. onViewCreated
 * reads the "CATEGORIES" screen from the onboarding response. When that screen is absent, it uses
 * local strings, drawables and a built-in category list instead. Each category is marked
 * subscribed from the category repository or from the config, and the selection state is seeded
 * from that. The adapter then reports each toggle to onCategoryChanged, which keeps
 * selectedCategories, selectedTags and unsubscribedTags in step and decides whether continue is
 * enabled. The view model is injected in onCreate, before onViewCreated or onResume use it.
 */
package glance.ui.sdk.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import coil.request.ImageRequest
import com.selrofen.composable.repository.compose.utils.ImageLoaderProvider
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.onboarding.R
import glance.ui.sdk.onboarding.adapter.CategoryAdapter
import glance.ui.sdk.onboarding.databinding.FragmentCategorySelectionBinding
import glance.ui.sdk.onboarding.di.OnBoardingComponent2
import glance.ui.sdk.onboarding.models.OnBoardingResponse
import glance.ui.sdk.onboarding.models.ScreenContent
import glance.ui.sdk.onboarding.util.GridSpacingItemDecoration
import glance.ui.sdk.onboarding.util.CommonUtil
import glance.ui.sdk.onboarding.viewmodel.OnBoardingViewModel
import javax.inject.Inject

/**
 * The framework rebuilds the page (rotation, process restore) with no arguments: it then reads the response its
 * arguments keep, and has no listener, as the one given belonged to the closed screen.
 */
class CategorySelectionFragment(
    response: OnBoardingResponse? = null,
    private val listener: (String) -> Unit = {}
) : Fragment() {
    // Resolved once, on first read: the constructor value wins, otherwise the parcelable stored
    // under the "onBoardingResponse" argument key; it is null when neither exists, and every
    // screen text and image then falls back to local resources.
    val onBoardingResponse by lazy { response ?: arguments?.getParcelable<OnBoardingResponse>("onBoardingResponse") }

    // Filled by OnBoardingComponent2 in onCreate; onViewCreated and onResume both read it, so
    // nothing may touch it before onCreate.
    @Inject
    lateinit var onBoardingViewModel: OnBoardingViewModel

    // Set in onCreateView; onViewCreated and onCategoryChanged assume it is already bound.
    private lateinit var binding: FragmentCategorySelectionBinding

    private lateinit var categoryAdapter: CategoryAdapter

    // Ids of categories found subscribed while the grid was built; it is only added to there, so
    // it records the starting state, not later toggles.
    private val subscribedCategories = mutableSetOf<String>()
    // Union of the tags of the categories currently picked; whether it is empty decides if
    // continue is enabled after a toggle.
    private val selectedTags = mutableSetOf<String>()
    // Tags of categories that started subscribed and have since been deselected; picking such a
    // category again takes its tags back out.
    private val unsubscribedTags = mutableSetOf<String>()
    // Ordered ids of the picked categories, joined with ", " for the listener, so picking news and
    // then sports gives "news, sports".
    private var selectedCategories = arrayListOf<String>()
    // Read from the "glanceId" argument at the end of onViewCreated and passed with the shown
    // event in onResume; it stays null when the argument is absent.
    private var glanceId : String? = null
    // Every category shown in the grid, kept so a deselection can rebuild selectedTags from the
    // categories still picked.
    private var categoryContents: List<ScreenContent> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OnBoardingComponent2.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_on_boarding_category_selection, container, false)
        binding = FragmentCategorySelectionBinding.bind(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning to this page logs "CATEGORIES_SHOWN" again; the
        // first resume comes after onViewCreated, which has already read glanceId.
        onBoardingViewModel.trackEvent(glanceId, "CATEGORIES_SHOWN", context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val logoImageLoader = ImageLoaderProvider.getImageLoader(requireContext())
        // The bundled onboarding logo shows while loading and also when the logo URL is null or
        // fails to load.
        val logoRequest = ImageRequest.Builder(binding.imageLogo.context)
            .data(onBoardingResponse?.logoUrl)
            .target(binding.imageLogo)
            .placeholder(R.drawable.ic_logo_glance_onboarding)
            .error(R.drawable.ic_logo_glance_onboarding)
            .build()
        logoImageLoader.enqueue(logoRequest)
        // Picks the first screen named "CATEGORIES"; with no response, no screens or no such
        // screen the result is null, and the title, subtitle, background, categories and button
        // styling all use local defaults.
        val categorySelectionScreen =
            onBoardingResponse?.screens.let { screens ->
                if (screens?.any { it.name == "CATEGORIES" } == true) {
                    screens.first { it.name == "CATEGORIES" }
                } else {
                    null
                }
            }

        val backgroundImageLoader = ImageLoaderProvider.getImageLoader(requireContext())
        val backgroundRequest = ImageRequest.Builder(binding.imageBg.context)
            .data(categorySelectionScreen?.imageUrl)
            .target(binding.imageBg)
            .placeholder(R.drawable.category_selection_bg)
            .error(R.drawable.category_selection_bg)
            .build()
        backgroundImageLoader.enqueue(backgroundRequest)
        binding.textViewTitle.text =
            categorySelectionScreen?.title ?: getString(R.string.category_selection_title)
        binding.textViewSubTitle.text =
            categorySelectionScreen?.subTitle ?: getString(R.string.category_selection_sub_title)
        // Built-in categories used when the screen config provides none
        val screenContentList = categorySelectionScreen?.contents?.takeIf { it.isNotEmpty() } ?: mutableListOf(
            ScreenContent(
                id = "news",
                tags = listOf(
                    "#national_v_two",
                    "#technology",
                    "#fun_facts",
                    "#health_n_fitness",
                    "#international",
                    "#food_and_health",
                    "#national",
                    "#business",
                ),
                imageUrl = R.drawable.category_news.toString(),
                "",
                title = getString(R.string.category_news),
                mandatory = false,
                subscribed = false,
                imageUrlRes = R.drawable.category_news
            ),
            ScreenContent(
                id = "sports",
                tags = listOf("#sports", "#cricket"),
                imageUrl = R.drawable.category_sports.toString(),
                "",
                title = getString(R.string.category_sports),
                mandatory = false,
                subscribed = false,
                imageUrlRes = R.drawable.category_sports
            ),
            ScreenContent(
                id = "live-entertainment",
                tags = listOf(
                    "#travel_and_lifestyle",
                    "#entertainment",
                    "#comedy",
                    "#music",
                    "#automotive",
                    "#nature",
                    "#talent",
                    "#food",
                    "#travel"
                ),
                imageUrl = R.drawable.category_live_entertainment.toString(),
                "",
                title = getString(R.string.category_live_entertainment),
                mandatory = false,
                subscribed = false,
                imageUrlRes = R.drawable.category_live_entertainment
            ),
            ScreenContent(
                id = "shopping",
                tags = listOf("#fashion"),
                imageUrl = R.drawable.category_shopping.toString(),
                "",
                title = getString(R.string.category_shopping),
                mandatory = false,
                subscribed = false,
                imageUrlRes = R.drawable.category_shopping
            ),
            ScreenContent(
                id = "games",
                tags = listOf("#games"),
                imageUrl = R.drawable.category_games.toString(),
                "",
                title = getString(R.string.category_games),
                mandatory = false,
                subscribed = false,
                imageUrlRes = R.drawable.category_games
            ),
            ScreenContent(
                id = "games-streaming",
                tags = listOf("#entertainment"),
                imageUrl = R.drawable.category_games_streaming.toString(),
                "",
                title = getString(R.string.category_games_streaming),
                mandatory = false,
                subscribed = false,
                imageUrlRes = R.drawable.category_games_streaming
            ),
        )

        // Keeps the order of screenContentList and mutates each ScreenContent in place (tags and
        // subscribed), so the adapter receives the updated objects.
        val categoryList = ArrayList<ScreenContent>()
        val subscribedIds = arrayListOf<String>()
        screenContentList.forEach {
            val mappedCategory = it.id ?: ""
            // Server-provided tag mapping overrides the category's own tags
            if(onBoardingResponse?.categoryTags?.isNotEmpty() ==  true && onBoardingResponse?.categoryTags?.containsKey(mappedCategory) == true){
                // For example, if categoryTags maps "sports" to ["#cricket"], the sports card
                // holds only "#cricket" for both the subscription check and later selection.
                it.tags = onBoardingResponse?.categoryTags?.get(mappedCategory)
            }
            val categoryTags = it.tags
            val title = it.title
            // A category counts as subscribed only when every one of its tags is subscribed
            val isSubscribed =
                categoryTags?.all { categoryTag ->
                    onBoardingViewModel.useCases.get().categoryRepository.isSubscribed(
                        categoryTag
                    )
                } ?: false
            // Null tags make isSubscribed false, but an empty tag list makes it true because all()
            // holds over no elements; the config's subscribed or mandatory flags also mark the
            // card selected.
            if (isSubscribed || it.subscribed || it.mandatory) {
                Logger.log("OnBoarding: Category: FoundSubscribed: ${categoryTags ?: emptyList()}, $title")
                // Tags of categories that start subscribed seed selectedTags, so an untouched
                // pre-selected card still counts once the user toggles another.
                categoryTags?.let { tags ->
                    selectedTags.addAll(tags)
                }
                it.id?.let { categoryId ->
                    subscribedIds.add(categoryId)
                    subscribedCategories.add(categoryId)
                }
                // Normalises the flag, so the continue check below and the adapter read one field
                // for the starting state.
                it.subscribed = true
            } else {
                Logger.log("OnBoarding: Category: Found NON-Subscribed: ${categoryTags ?: emptyList()}, $title")
                it.subscribed = false
            }
            categoryList.add(it)
        }

        // Replaces the list with the ids found subscribed in this pass rather than appending to
        // it.
        selectedCategories = subscribedIds
        categoryContents = categoryList
        binding.textViewCategoryContinue.run {
            // Only the starting state decides here: continue is usable when at least one card is
            // subscribed or mandatory; after the first toggle, onCategoryChanged decides from
            // selectedTags instead.
            isEnabled = categoryList.any { content -> content.subscribed || content.mandatory }
        }
        // The adapter gets onCategoryChanged as its toggle callback and the same mutable list of
        // categories.
        categoryAdapter = CategoryAdapter(::onCategoryChanged, categoryList)
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // The cast assumes the RecyclerView's item animator is a SimpleItemAnimator; turning off
        // change animations keeps a toggled card from cross-fading when it is rebound.
        binding.recyclerViewCategory.apply {
            this.layoutManager = layoutManager
            addItemDecoration(GridSpacingItemDecoration(requireContext()))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = categoryAdapter
        }
        binding.textViewCategoryContinue.run {
            // Builds a selector from two rounded drawables, one per state, each given its colour
            // resource and the matching CTA colour from the config, or an empty string when the
            // config has none.
            background = CommonUtil.createDrawableSelector(
                CommonUtil.createRoundedDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.non_selected_color
                    ), requireContext(), categorySelectionScreen?.cta?.nonSelectedColor ?: ""
                ),
                CommonUtil.createRoundedDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.selected_color
                    ), requireContext(), categorySelectionScreen?.cta?.selectedColor ?: ""
                )
            )
            // The text colour follows the same pattern: CTA text colours from the config, with
            // empty strings when they are missing.
            setTextColor(
                CommonUtil.createColorStateList(
                    requireContext(),
                    categorySelectionScreen?.cta?.textColor ?: "",
                    categorySelectionScreen?.cta?.selectedTextColor
                        ?: ""
                )
            )
            text = categorySelectionScreen?.cta?.text ?: getString(R.string.continue_text)
            // Reads selectedCategories at click time, so it reflects every toggle; with the
            // default listener, as after the framework recreates the page, the click does nothing.
            setOnClickListener {
                listener(selectedCategories.joinToString(", "))
            }
        }
        glanceId = arguments?.getString("glanceId")
    }

    // Called by the adapter on each toggle. Example: news (["#national","#business"]) starts
    // subscribed; deselecting it moves both tags into unsubscribedTags and drops "news" and its
    // tags from the selection. Selecting it again reverses this.
    private fun onCategoryChanged(screenContent: ScreenContent, isSelected: Boolean) {
        val tags = screenContent.tags
        val categoryId = screenContent.id
        if (isSelected) {
            // Only categories that were subscribed at build time are tracked in unsubscribedTags,
            // so a newly picked category never touches it.
            if(categoryId !=  null && subscribedCategories.contains(categoryId)) {
                tags?.forEach { unsubscribedTags.remove(it) }
            }
            categoryId?.let { selectedCategories.add(it) }
            // selectedTags is a set, so tags already added by another picked category are not
            // duplicated.
            tags?.forEach { selectedTags.add(it) }
        } else {
            if(categoryId !=  null && subscribedCategories.contains(categoryId)) {
                tags?.forEach { unsubscribedTags.add(it) }
            }
            categoryId?.let { selectedCategories.remove(it) }
            tags?.forEach { selectedTags.remove(it) }
            // Re-adds the tags of every category still picked, so a shared tag survives:
            // deselecting games-streaming keeps "#entertainment" if live-entertainment is still
            // picked.
            categoryContents.filter { it.id in selectedCategories }
                .forEach { content -> content.tags?.let { selectedTags.addAll(it) } }
        }
        binding.textViewCategoryContinue.run {
            // Continue stays enabled while any tag is selected; a picked category with null or
            // empty tags adds none, so picking only such categories leaves continue disabled.
            isEnabled = selectedTags.isNotEmpty()
        }
    }

    companion object
}
