/*
 * Gives typed access to the views of the add-shortcut dialog layout, whose root is a LinearLayout.
 * Callers use either inflate, which creates the layout and may attach it to a parent, or bind,
 * which wraps a view that was already inflated. Both paths end in the private constructor, which
 * looks up each child view once and keeps it in a final field.
 */
package com.selrofen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selrofen.R;

/** Binds gl_dialog_add_shortcut: the home's add-shortcut sheet (texts, add button, close icon). */
public final class GlDialogAddShortcutBinding implements ViewBinding {
    /**
     * The view that was inflated or passed to bind, returned unchanged by getRoot.
     */
    private final LinearLayout rootView;

    public final TextView title;
    public final TextView descriptionHeader;
    public final TextView descriptionSubHeader;
    public final Button addShortcut;
    public final ImageView iconCross;

    /**
     * findViewById returns null when the layout has no view with that id, so any of these fields
     * can be null.
     */
    private GlDialogAddShortcutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.descriptionHeader = rootView.findViewById(R.id.descriptionHeader);
        this.descriptionSubHeader = rootView.findViewById(R.id.descriptionSubHeader);
        this.addShortcut = rootView.findViewById(R.id.addShortcut);
        this.iconCross = rootView.findViewById(R.id.iconCross);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GlDialogAddShortcutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added by hand; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.gl_dialog_add_shortcut, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static GlDialogAddShortcutBinding bind(View rootView) {
        // Throws ClassCastException unless the given root is a LinearLayout.
        return new GlDialogAddShortcutBinding((LinearLayout) rootView);
    }
}
