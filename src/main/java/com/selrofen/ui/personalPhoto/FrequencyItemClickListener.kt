/*
 * Turns a tap on a row of the frequency popup into a call on the activity's view model with that
 * row's option, then closes the popup.
 */
package com.selrofen.ui.personalPhoto

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import com.selrofen.ui.personalPhoto.viewModel.WallpaperFrequencyOption

class FrequencyItemClickListener(
    private val activity: WallpaperActivity,
    private val adapter: ArrayAdapter<WallpaperFrequencyOption>,
    private val listPopupWindow: ListPopupWindow
): AdapterView.OnItemClickListener{

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes the same adapter the popup shows, so it picks the tapped option.
        val selectedOption = adapter.getItem(position)
        activity.viewModel.setWallpaperFrequency(selectedOption)
        listPopupWindow.dismiss()
    }
}
