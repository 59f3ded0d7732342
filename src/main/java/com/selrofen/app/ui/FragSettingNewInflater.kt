/*
 * Inflates the frag_setting_new layout and builds its FragSettingNewBinding by hand. invoke
 * inflates the layout, optionally attaches it, then passes the root to bind. bind looks up each
 * required view by id and builds nested bindings for the grouped sections. Top-level views are
 * searched from the root. Views inside a section are searched only within that section's
 * container. The first missing id throws a NullPointerException naming the resource, so no partial
 * binding is ever returned.
 */
package com.selrofen.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.coui.appcompat.widget.COUISwitch
import com.selrofen.R.layout as LayoutRes
import com.selrofen.R.id as ResId
import com.selrofen.databinding.FragSettingNewBinding
import com.selrofen.databinding.LsOptionsBinding
import com.selrofen.databinding.SettingsCardBinding
import com.selrofen.databinding.SettingsGroupBinding
import com.selrofen.databinding.SettingsSwitchBinding
import com.selrofen.ui.databinding.ToolbarBinding
import com.google.android.material.appbar.AppBarLayout

/**
 * Because this object is a function of (inflater, parent, attach), it can be passed wherever a
 * binding factory of that shape is expected.
 */
object FragSettingNewInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragSettingNewBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragSettingNewBinding {
        // The layout is always inflated unattached, so a non-null parent only supplies layout
        // params here. Adding the view is left to the next step.
        val root = inflater.inflate(LayoutRes.frag_setting_new, parent, false)
        // When attachToParent is true, parent must be non-null, or the !! throws before any
        // binding is built.
        if (attachToParent) parent!!.addView(root)
        return bind(root)
    }

    // Finds a child of this view by id, failing with the resource name when it is missing.
    private fun <T : View> View.requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Lookups run in order. A missing id aborts the whole bind, and so does a container that is
     * not the expected layout class, through a ClassCastException on the cast.
     */
    private fun bind(view: View): FragSettingNewBinding {
        val about_glance = view.requireChildView<AppCompatTextView>(ResId.about_glance)
        val activate_on_ls_switch = view.requireChildView<COUISwitch>(ResId.activate_on_ls_switch)
        val activate_on_ls_text = view.requireChildView<AppCompatTextView>(ResId.activate_on_ls_text)
        val app_version_global = view.requireChildView<AppCompatTextView>(ResId.app_version_global)
        val app_version_label_global = view.requireChildView<AppCompatTextView>(ResId.app_version_label_global)
        val appbar = view.requireChildView<AppBarLayout>(ResId.appbar)
        val glance_info = view.requireChildView<AppCompatTextView>(ResId.glance_info)
        // This container holds the lockscreen option views. Its children are searched inside it,
        // so an id with the same name elsewhere in the layout is not picked up.
        val glance_ls_options_layout = view.requireChildView<View>(ResId.glance_ls_options_layout)
        val ls_option_only_glance_stories =
            glance_ls_options_layout.requireChildView<AppCompatCheckedTextView>(ResId.ls_option_only_glance_stories)
        val ls_option_wallpaper_mix =
            glance_ls_options_layout.requireChildView<AppCompatCheckedTextView>(ResId.ls_option_wallpaper_mix)
        val ls_options_guideline = glance_ls_options_layout.requireChildView<Guideline>(ResId.ls_options_guideline)
        // The options container is cast to ConstraintLayout to serve as the binding root. It is
        // passed along with the two checked options and the guideline found inside it.
        val ls_ops = LsOptionsBinding(
            glance_ls_options_layout as ConstraintLayout,
            ls_option_only_glance_stories,
            ls_option_wallpaper_mix,
            ls_options_guideline,
            0)
        val glance_sub_gesture_wallpaper_mix_layout =
            view.requireChildView<View>(ResId.glance_sub_gesture_wallpaper_mix_layout)
        val gesture_settings =
            glance_sub_gesture_wallpaper_mix_layout.requireChildView<AppCompatTextView>(ResId.gesture_settings)
        val gesture_settings_view =
            glance_sub_gesture_wallpaper_mix_layout.requireChildView<View>(ResId.gesture_settings_view)
        val wallpaper_mix_settings =
            glance_sub_gesture_wallpaper_mix_layout.requireChildView<AppCompatTextView>(ResId.wallpaper_mix_settings)
        val wallpaper_mix_settings_view =
            glance_sub_gesture_wallpaper_mix_layout.requireChildView<View>(ResId.wallpaper_mix_settings_view)
        // The gesture and wallpaper-mix text views and their companion views, all found under one
        // container, form a single card binding rooted at that container.
        val gestures_settings = SettingsCardBinding(
            glance_sub_gesture_wallpaper_mix_layout as ConstraintLayout,
            gesture_settings,
            gesture_settings_view,
            wallpaper_mix_settings,
            wallpaper_mix_settings_view)
        // This section nests two levels deep. The switch row lives in glance_sub_layout_tagline,
        // which itself sits inside glance_sub_layout, so the row's views are searched from the
        // inner container.
        val glance_sub_layout = view.requireChildView<View>(ResId.glance_sub_layout)
        val glance_sub_layout_tagline = glance_sub_layout.requireChildView<View>(ResId.glance_sub_layout_tagline)
        val advanced_settings = glance_sub_layout_tagline.requireChildView<AppCompatTextView>(ResId.advanced_settings)
        val update_content_switch = glance_sub_layout_tagline.requireChildView<COUISwitch>(ResId.update_content_switch)
        val update_content_text = glance_sub_layout_tagline.requireChildView<AppCompatTextView>(ResId.update_content_text)
        // The switch row binding gets the tagline container as its root, plus its label, switch
        // and description text.
        val advancedSetting = SettingsSwitchBinding(
            glance_sub_layout_tagline as ConstraintLayout,
            advanced_settings,
            update_content_switch,
            update_content_text)
        val languages_and_categories =
            glance_sub_layout.requireChildView<AppCompatTextView>(ResId.languages_and_categories)
        val last_update_label = glance_sub_layout.requireChildView<AppCompatTextView>(ResId.last_update_label)
        val last_update_time = glance_sub_layout.requireChildView<AppCompatTextView>(ResId.last_update_time)
        // The cast is done once and reused. The same ConstraintLayout fills both the root slot and
        // a later slot of SettingsGroupBinding.
        val glance_sub_layout_root = glance_sub_layout as ConstraintLayout
        val update_now = glance_sub_layout.requireChildView<AppCompatTextView>(ResId.update_now)
        // The group binding nests the switch row binding next to the language, last-update and
        // update-now views from the same container.
        val intelligence_settings = SettingsGroupBinding(
            glance_sub_layout_root,
            advancedSetting,
            languages_and_categories,
            last_update_time,
            glance_sub_layout_root,
            update_now)
        // The inflated root must itself be a CoordinatorLayout. It is passed as both the binding
        // root and a separate field of FragSettingNewBinding.
        val main = view as CoordinatorLayout
        val privacy_policy = view.requireChildView<AppCompatTextView>(ResId.privacy_policy)
        val privacy_settings = view.requireChildView<AppCompatTextView>(ResId.privacy_settings)
        val terms_conditions = view.requireChildView<AppCompatTextView>(ResId.terms_conditions)
        // The toolbar gets its own binding through ToolbarBinding.bind, rather than a lookup of
        // each of its children here.
        val toolbar = view.requireChildView<View>(ResId.toolbar)
        return FragSettingNewBinding(
            main,
            about_glance,
            activate_on_ls_switch,
            activate_on_ls_text,
            glance_info,
            ls_ops,
            gestures_settings,
            intelligence_settings,
            main,
            privacy_policy,
            privacy_settings,
            terms_conditions,
            ToolbarBinding.bind(toolbar))
    }
}
