package glance.internal.content.sdk.store

import android.content.Context
import java.io.File

/** Where the SDK keeps the zips of web assets the UI config names, each unpacked in its own folder. */
class ContentStoreProvider {

    open class ZipStore(private val folder: String, @JvmField val CONTENT_TAG: String) {
        fun getStoragePath(context: Context): String = File(context.filesDir, folder).path
    }

    object IntroZip : ZipStore("native_live_intro", "NATIVE_LIVE_INTRO_ZIP")
    object GameCenterZip : ZipStore("game_center", "GAME_CENTER_ZIP")
    object ShopTabZip : ZipStore("shop_tab", "SHOP_TAB_ZIP")
    object NudgePwaZip : ZipStore("nudge_pwa", "NUDGE_PWA_ZIP")
    object GanScreenZip : ZipStore("gan_screen", "GAN_SCREEN_ZIP")
}
