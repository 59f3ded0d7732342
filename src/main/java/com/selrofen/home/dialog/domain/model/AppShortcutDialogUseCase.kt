package com.selrofen.home.dialog.domain.model

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.selrofen.R
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.home.presentation.broadcast_recievers.AppShortcutBroadcaster
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.ConfigValues
import glance.sdk.feature_registry.FeatureRegistry

/** The texts of the add-shortcut sheet; a null one leaves the layout's text. [title] is also the shortcut's name in the message. */
data class AppShortcutModel(
    val title: String?,
    val descriptionHeader: String?,
    val descriptionSubHeader: String?,
    val buttonText: String?,
)

interface AppShortcutDialogUseCase {
    suspend fun loadModel(): AppShortcutModel
    suspend fun recordShown()
    suspend fun addShortcut()
}

/**
 * The home's add-shortcut sheet: its texts are the config's (`glance.add.shortcut.header`, `.header.description`,
 * `.sub.header`, `.button.text`), each showing counts against the daily and lifetime limits, and the add asks the launcher
 * to pin a shortcut to the home, whose answer ([AppShortcutBroadcaster.ACTION_SHORTCUT_ADDED]) marks the shortcut added.
 */
class AppShortcutDialogUseCaseImpl(
    private val context: Context,
    private val features: SuspendStoreAdapter<FeatureRegistry>,
    private val config: SuspendStoreAdapter<ConfigValues>,
) : AppShortcutDialogUseCase {

    override suspend fun loadModel(): AppShortcutModel = features.read {
        AppShortcutModel(
            title = featureAddShortcutHeader.defaultValue ?: context.getString(R.string.gl_add_shortcut_title),
            descriptionHeader = featureAddShortcutHeaderDescription.defaultValue,
            descriptionSubHeader = featureAddShortcutSubHeader.defaultValue,
            buttonText = featureAddShortcutButtonText.defaultValue,
        )
    }

    override suspend fun recordShown() = config.write {
        incrementAppShortcutDialogDailyCount()
        addAppShortcutDialogLifetimeCount(1)
    }

    override suspend fun addShortcut() {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Logger.warn("app shortcut: the launcher pins no shortcuts")
            return
        }
        val name = features.read { featureAddShortcutName.defaultValue } ?: context.getString(R.string.gl_add_shortcut_title)
        val shortcut = ShortcutInfoCompat.Builder(context, SHORTCUT_ID)
            .setShortLabel(name)
            .setIcon(IconCompat.createWithResource(context, context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon))
            .setIntent(Intent(context, GlHomeActivity::class.java).setAction(Intent.ACTION_VIEW))
            .build()
        val answer = PendingIntent.getBroadcast(
            context, 0, Intent(AppShortcutBroadcaster.ACTION_SHORTCUT_ADDED).setPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE,
        )
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, answer.intentSender)
    }

    companion object {
        const val SHORTCUT_ID = "glance_home"
    }
}
