/*
 * Holds the views of the oci_confirmation layout, whose root is a LinearLayout, with each child
 * looked up by id once in the private constructor. Because the constructor is private, the static
 * inflate is the only way to get an instance. inflate builds the tree, attaches it to the parent
 * only when asked, and then resolves each child. Each field keeps whatever findViewById returned,
 * so a layout without one of the ids leaves that field null instead of failing.
 */
package glance.ui.sdk.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.R;

/** The default install confirmation sheet (layout oci_confirmation), bound by ConfirmationOciFragment. */
public final class OciConfirmationBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView logo;
    public final TextView applicationName;
    public final ImageView iconCross;
    public final TextView size;
    public final TextView pipeFirst;
    public final RatingBar ratingBar;
    public final TextView pipeSecond;
    public final TextView downloadCount;
    public final TextView title;
    public final TextView description;
    public final TextView textPreview;
    public final RecyclerView screenshotsRecyclerview;
    public final TextView ociDialogDesc;
    public final Button ok;
    public final Button cancel;

    private OciConfirmationBinding(LinearLayout root) {
        this.root = root;
        this.logo = root.findViewById(R.id.logo);
        this.applicationName = root.findViewById(R.id.application_name);
        this.iconCross = root.findViewById(R.id.icon_cross);
        this.size = root.findViewById(R.id.size);
        this.pipeFirst = root.findViewById(R.id.pipe_first);
        this.ratingBar = root.findViewById(R.id.rating_bar);
        this.pipeSecond = root.findViewById(R.id.pipe_second);
        this.downloadCount = root.findViewById(R.id.download_count);
        this.title = root.findViewById(R.id.title);
        this.description = root.findViewById(R.id.description);
        this.textPreview = root.findViewById(R.id.text_preview);
        this.screenshotsRecyclerview = root.findViewById(R.id.screenshots_recyclerview);
        this.ociDialogDesc = root.findViewById(R.id.oci_dialog_desc);
        this.ok = root.findViewById(R.id.ok);
        this.cancel = root.findViewById(R.id.cancel);
    }

    public static OciConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root while still letting
        // the parent supply layout params, so the LinearLayout cast applies to that root.
        // Inflating attached would return the parent instead.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.oci_confirmation, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(view);
        return new OciConfirmationBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
