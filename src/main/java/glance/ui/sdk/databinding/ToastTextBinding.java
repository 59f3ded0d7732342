/*
 * Binds a screen's toast line. bind finds toast_text with ViewBindings.findChildViewById, which
 * searches below the root but not the root itself, and gives null when no such child exists.
 */
package glance.ui.sdk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import glance.ui.sdk.R;
import glance.ui.sdk.utils.ToastText;

/** The message line a web screen shows over its page (toast_text). */
public final class ToastTextBinding implements ViewBinding {
    public final View rootView;

    public final ToastText toastText;

    public ToastTextBinding(View rootView, ToastText toastText) {
        this.rootView = rootView;
        this.toastText = toastText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ToastTextBinding bind(View root) {
        return new ToastTextBinding(root, ViewBindings.findChildViewById(root, R.id.toast_text));
    }
}
