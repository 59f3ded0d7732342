// Stand-in for the phone vendor's self-update (SAU) SDK agent (not served by a registry here): the members
// SAUActivity calls. This build has no vendor update service, so no update is ever reported as available.
package core.update.sau.agent

import android.content.Context
import android.os.Handler
import android.os.Looper
import core.update.sau.task.download.SelfUpdateTask

class SauSelfUpdateAgent private constructor(val context: Context, val themeResId: Int, val textColor: Int?) {
    var task: SelfUpdateTask? = null
    val mode: Int = 0
    val apkUrl: String? = null
    val controller = Controller()

    fun isUpdateAvailable(): Boolean = false

    fun isDownloadComplete(): Boolean = false

    fun getDownloadUrl(): String? = apkUrl

    class Controller {
        val handler = Handler(Looper.getMainLooper())

        fun showUpdateDialog(apkUrl: String?) {}
    }

    class Builder(private val context: Context, private val themeResId: Int) {
        var textColor: Int? = null

        fun build() = SauSelfUpdateAgent(context, themeResId, textColor)
    }
}
