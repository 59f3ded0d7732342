package com.selrofen.ui.personalPhoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selrofen.ui.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EditWallpaperBottomSheet(
    private val callback: EditWallpaperCallback? = null
): BottomSheetDialogFragment() {

    companion object {

    }

    /**
     * These are the host's actions for the two rows. The activity's implementation works on the
     * item position it captured. A sheet the framework rebuilds (rotation, process restore) has
     * none, as the one given belonged to the closed screen: its rows then only close it.
     */
    interface EditWallpaperCallback {
        fun onReplace()
        fun onRemove()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.bottom_sheet_edit_wallpaper, container, false)

        val replace = view.findViewById<TextView>(R.id.replace_photo)
        val delete = view.findViewById<TextView>(R.id.remove_photo)

        replace.setOnClickListener {
            callback?.onReplace()
            dismiss()
        }

        delete.setOnClickListener {
            callback?.onRemove()
            dismiss()
        }
        return view
    }

}
