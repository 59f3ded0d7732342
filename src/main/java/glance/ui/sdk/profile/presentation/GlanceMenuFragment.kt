/*
 * Shows the profile menu as a RecyclerView built in code. onCreateView creates the repository if
 * none was set and attaches the adapter. onViewCreated then loads the items in the view's
 * lifecycle scope and replaces the adapter's list, and a tap maps the item id to a settings
 * activity. The other listener callbacks only log, except info requests, which show a short toast.
 */
package glance.ui.sdk.profile.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrofen.di.FeatureRegistryProvider
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.activity.CategoriesActivity
import glance.ui.sdk.activity.CookiesConsentActivity
import glance.ui.sdk.activity.LanguagesActivity
import glance.ui.sdk.activity.ParentalControlActivity
import glance.ui.sdk.model.MenuItemModel
import glance.ui.sdk.profile.domain.MenuUseCaseImpl
import glance.ui.sdk.profile.domain.ProfileItemRepository
import kotlinx.coroutines.launch

/**
 * The highlights' profile menu (ProfileActivity's body): the menu items of [ProfileItemRepository]
 * in MenuAdapter's rows; a tapped item opens its screen.
 */
class GlanceMenuFragment : Fragment(), MenuAdapter.MenuListener {

    /**
     * Can be assigned before onCreateView runs; only while it is still unset does onCreateView
     * build a MenuUseCaseImpl from the SDK's render config.
     */
    lateinit var menuRepository: ProfileItemRepository
    /**
     * The adapter belongs to the fragment, not to one view, so it survives view recreation; this
     * is why onViewCreated clears its items before adding, since otherwise a recreated view would
     * show every item twice.
     */
    val menuAdapter = MenuAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!this::menuRepository.isInitialized) {
            menuRepository = MenuUseCaseImpl(
                resources,
                FeatureRegistryProvider.provideFeatureRegistry(SdkInjector.getInjector().renderConfig)
            )
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = menuAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The load runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed and a load begun for an old view does not fill the list afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            val items = menuRepository.loadMenuItems()
            menuAdapter.items.clear()
            menuAdapter.items.addAll(items)
            menuAdapter.notifyDataSetChanged()
        }
    }

    override fun onMenuItemClicked(menuItem: MenuItemModel) {
        // A fragment with no context cannot start an activity, so the tap is dropped.
        val context = context ?: return
        val intent = when (menuItem.id) {
            MenuUseCaseImpl.LANGUAGES -> Intent(context, LanguagesActivity::class.java)
            MenuUseCaseImpl.CATEGORIES -> Intent(context, CategoriesActivity::class.java)
            MenuUseCaseImpl.PARENTAL_CONTROL -> Intent(context, ParentalControlActivity::class.java)
            // the consent screen's switches at once, as from the settings
            MenuUseCaseImpl.COOKIE_CONSENT -> Intent(context, CookiesConsentActivity::class.java).putExtra("source", "setting")
            else -> null
        }
        // An id outside the four constants opens nothing and only logs a warning.
        if (intent != null) startActivity(intent) else Logger.warn("No screen for menu item %s", menuItem.id)
    }

    /**
     * A row tap goes through the same id-to-screen mapping as onMenuItemClicked.
     */
    override fun onItemClicked(menuItem: MenuItemModel, menuLayout: ConstraintLayout) = onMenuItemClicked(menuItem)

    override fun onTimeChanged(value: Float) {
        Logger.debug("Menu picker value %s", value)
    }

    override fun onInfoIconTouched(menuItem: MenuItemModel) {
        Logger.debug("Menu info %s", menuItem.id)
    }

    override fun onToggleChanged(menuItem: MenuItemModel, checked: Boolean) {
        Logger.debug("Menu item %s switched %s", menuItem.id, checked)
    }

    override fun onInfoRequested(view: View, text: String?) {
        // A null or empty text shows no toast.
        if (!text.isNullOrEmpty()) Toast.makeText(view.context, text, Toast.LENGTH_SHORT).show()
    }
}
