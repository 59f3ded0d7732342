package sdk.ui.presenter

import com.selrofen.internet.listener.CategoryItemClickListener
import com.selrofen.internet.ui.LanguagesCategoriesActivity
import sdk.ui.model.ListItem

/** The category list titled [title], in the screen's order; a tap goes to [listener]. */
class CategoryPresenter(
    private val activity: LanguagesCategoriesActivity,
    private val listener: CategoryItemClickListener,
    val title: String,
) {
    val items = ArrayList<ListItem>()

    init {
        load()
    }

    fun load() {
        items.clear()
        items.addAll(activity.getSortedCategories())
    }

    fun onItemClicked(position: Int) = listener(items[position])
}
