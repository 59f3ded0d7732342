package glance.ui.sdk.activity

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import glance.ui.sdk.StringResources
import java.io.File

/**
 * An [Observer] that shares the diagnostic log file through a chooser.
 *
 * @param activity The [DiagnosticActivity] that starts the share chooser.
 */
class LogFileShareObserver(
        private val activity: DiagnosticActivity): Observer<File> {

    override fun onChanged(glanceLogFile: File) {
        activity.hideLoading()

        // The authority comes from the glance_image_provider string. getUriForFile throws
        // IllegalArgumentException if that provider does not expose the file's path.
        val logUri = FileProvider.getUriForFile(
                activity, activity.getString(StringResources.glance_image_provider), glanceLogFile)

        // The read grant lets the receiving app open the content URI.
        val shareIntent = Intent(Intent.ACTION_SEND)
                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, logUri)

        activity.startActivity(Intent.createChooser(shareIntent, "Share log file to"))
    }
}
