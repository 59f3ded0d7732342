/*
 * Wraps one log row whose whole layout is a single TextView, which serves both as the root and as
 * the text itself.
 */
package glance.ui.sdk.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.R;

/** One row of the diagnostic log list (layout log_info_row): a single text. */
public final class LogInfoRowBinding implements ViewBinding {
    public final TextView rootView;

    public LogInfoRowBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static LogInfoRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the TextView the cast needs;
        // the parent, when given, still provides layout params.
        TextView root = (TextView) inflater.inflate(R.layout.log_info_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LogInfoRowBinding(root);
    }
}
