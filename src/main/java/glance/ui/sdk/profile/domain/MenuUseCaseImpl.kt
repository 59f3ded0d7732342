package glance.ui.sdk.profile.domain

import android.content.res.Resources
import com.google.gson.Gson
import glance.internal.sdk.commons.Logger
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.R
import glance.ui.sdk.model.MenuItemModel
import glance.ui.sdk.profile.presentation.MenuAdapter

/**
 * The profile menu's items: the SDK's settings screens (languages, categories, parental control,
 * cookie consent), in the order the config's menu ordering (`glance.menu.item.order`, a JSON list of
 * item ids) gives; ids it does not name keep their place after the named ones.
 */
class MenuUseCaseImpl(
    private val resources: Resources,
    private val featureRegistry: FeatureRegistry,
) : ProfileItemRepository {

    override fun getItemCount(): Int = menuItems().size

    override suspend fun loadMenuItems(): List<MenuItemModel> = menuItems()

    private fun menuItems(): List<MenuItemModel> {
        val items = listOf(
            item(LANGUAGES, R.string.glance_menu_title_languages),
            item(CATEGORIES, R.string.glance_menu_title_categories),
            item(PARENTAL_CONTROL, R.string.glance_menu_title_parental_control),
            item(COOKIE_CONSENT, R.string.glance_menu_title_cookie_consent),
        )
        val order = menuOrdering()
        return items.sortedBy { order.indexOf(it.id).let { i -> if (i < 0) order.size else i } }
    }

    private fun item(id: String, label: Int) =
        MenuItemModel(id, 0, resources.getString(label), MenuAdapter.MENU_COMMON_VIEW)

    private fun menuOrdering(): List<String> {
        val json = featureRegistry.featureMenuOrdering.defaultValue ?: return emptyList()
        return try {
            Gson().fromJson<List<String>>(json, StringListType().type) ?: emptyList()
        } catch (e: RuntimeException) {
            Logger.error(e, "Invalid menu ordering %s", json)
            emptyList()
        }
    }

    companion object {
        const val LANGUAGES = "languages"
        const val CATEGORIES = "categories"
        const val PARENTAL_CONTROL = "parental_control"
        const val COOKIE_CONSENT = "cookie_consent"
    }
}
