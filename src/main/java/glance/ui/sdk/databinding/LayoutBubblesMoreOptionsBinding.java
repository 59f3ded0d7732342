/*
 * Binds a more-options sheet on two levels. The outer binding casts its root to LinearLayout and
 * wraps the nested sheet view in a SheetBinding, which looks up the three option rows under that
 * view. Both lookups run once, when bind is called, and the results stay in final fields.
 */
package glance.ui.sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.selrofen.internet.R;

/** A glance's more-options sheet (layout layout_bubbles_more_options), bound by MoreOptionsFragment. */
public final class LayoutBubblesMoreOptionsBinding implements ViewBinding {
    public final LinearLayout root;
    public final SheetBinding layoutMoreOptionBottomSheetView;

    private LayoutBubblesMoreOptionsBinding(LinearLayout root) {
        this.root = root;
        // SheetBinding reads its rows as soon as it is built, so the nested view must exist when
        // bind runs.
        layoutMoreOptionBottomSheetView = new SheetBinding(root.findViewById(R.id.layout_more_option_bottom_sheet_view));
    }

    public static LayoutBubblesMoreOptionsBinding bind(View view) {
        return new LayoutBubblesMoreOptionsBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** The sheet's option rows. */
    public static final class SheetBinding implements ViewBinding {
        public final LinearLayout root;
        public final View viewGroupShare;
        public final View viewGroupSendFeedback;
        public final View viewGroupSetWallpaper;

        /**
         * The constructor is package-private, so only code in this package builds a SheetBinding.
         */
        SheetBinding(LinearLayout root) {
            this.root = root;
            viewGroupShare = root.findViewById(R.id.view_group_share);
            viewGroupSendFeedback = root.findViewById(R.id.view_group_send_feedback);
            viewGroupSetWallpaper = root.findViewById(R.id.view_group_set_wallpaper);
        }

        @Override
        public LinearLayout getRoot() {
            return root;
        }
    }
}
