/*
 * Binds the fourteen views of the screen layout into one object, either by inflating the layout or
 * by binding an existing root. inflate goes through bind, which looks each view up by id and hands
 * the results to the positional constructor. Ids missing from the layout leave their fields null.
 */
package glance.ui.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import glance.ui.sdk.R;

public final class ScreenBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final Button tertiaryButton;

    public final ImageView iconView;

    public final View divider;

    public final TextView titleText;

    public final TextView descriptionText;

    public final ScrollView scrollView;

    public final ProgressBar loadingSpinner;

    public final RecyclerView itemList;

    public final Toolbar toolbar;

    public final TextView emptyText;

    public final TextView footerText;

    /**
     * Three Buttons and four TextViews are passed by position, so their order must match the
     * fields exactly, and the compiler cannot catch a swap.
     */
    public ScreenBinding(ConstraintLayout constraintLayout, Button button,
            Button button2, Button button3, ImageView imageView, View view,
            TextView textView, TextView textView2, ScrollView scrollView,
            ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar,
            TextView textView3, TextView textView4) {
        this.rootLayout = constraintLayout;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.tertiaryButton = button3;
        this.iconView = imageView;
        this.divider = view;
        this.titleText = textView;
        this.descriptionText = textView2;
        this.scrollView = scrollView;
        this.loadingSpinner = progressBar;
        this.itemList = recyclerView;
        this.toolbar = toolbar;
        this.emptyText = textView3;
        this.footerText = textView4;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflating with a null parent and attachToRoot false returns a detached hierarchy whose root
     * gets no layout params from a parent, so the caller must attach it.
     */
    public static ScreenBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.screen, null, false));
    }

    /** The diagnostic screen's layout (screen): its buttons carry the ids DiagnosticActivity's click listener tells apart. */
    public static ScreenBinding bind(View root) {
        // The ids do not follow the field names: btnGlanceDetails, btnViewLogs and btnShare fill
        // the primary, secondary and tertiary buttons, and copyContent fills iconView, so it must
        // be an ImageView. root must be a ConstraintLayout or the cast throws.
        return new ScreenBinding((ConstraintLayout) root, root.findViewById(R.id.btnGlanceDetails),
                root.findViewById(R.id.btnViewLogs), root.findViewById(R.id.btnShare),
                root.findViewById(R.id.copyContent), root.findViewById(R.id.divider),
                root.findViewById(R.id.title_text), root.findViewById(R.id.description_text),
                root.findViewById(R.id.scroll_view), root.findViewById(R.id.loading_spinner),
                root.findViewById(R.id.item_list), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.empty_text), root.findViewById(R.id.footer_text));
    }
}
