/*
 * Handles two clicks: opening the swipe gesture screen from settings, or adding the image that the
 * preview activity was started with. The add path disables the button, starts the add as a
 * coroutine and shows a toast at once.
 */
package com.selrofen.app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.selrofen.databinding.ActivityWallpaperPreviewBinding
import kotlinx.coroutines.launch

// actionType 0 opens the swipe gesture settings; any other value adds the previewed wallpaper image.
class GestureClickListener(
    @JvmField val target: Any,
    @JvmField val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> { val f = target as NewSettingsFragment
                val context = f.getContext()
                if (context != null) {
                    f.startActivity(Intent(context, SwipeLeftGestureActivity::class.java))
                }
            }
            else -> { val owner = target as WallpaperPreviewActivity
                val data: Uri? = owner.getIntent().getData()
                // Without a data URI, the activity ends with result 0 and closes, so nothing is
                // added.
                if (data == null) {
                    owner.setResult(0)
                    owner.finish()
                    return
                }
                (owner.getBinding() as ActivityWallpaperPreviewBinding).addButton.setClickable(false)
                com.google.android.play.core.appupdate.d.n(owner).launch(
                    block = WallpaperPreviewActivity.AddSelectedImageAction(owner, data, null))
                // The toast appears right after the launch call, without waiting for the add block
                // to finish.
                android.widget.Toast.makeText(owner, owner.getString(com.selrofen.ui.R.string.settings_wallpaper_mix_added), android.widget.Toast.LENGTH_SHORT).show()
            }
        }
    }
}
