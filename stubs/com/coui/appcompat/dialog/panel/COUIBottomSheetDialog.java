// Stand-in for OPPO's COUI bottom-sheet panel (com.coui.appcompat.dialog.panel.COUIBottomSheetDialog,
// ColorOS UI library, served by no public registry): a Material BottomSheetDialog whose drag handle is
// a plain view in a LinearLayout.
package com.coui.appcompat.dialog.panel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {
    public final DragableLinearLayout dragableLinearLayout;

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        dragableLinearLayout = new DragableLinearLayout(context);
    }

    public DragableLinearLayout getDragableLinearLayout() {
        return dragableLinearLayout;
    }

    /** The panel's layout holding its drag handle. */
    public static class DragableLinearLayout extends LinearLayout {
        private final View dragView;

        public DragableLinearLayout(Context context) {
            super(context);
            dragView = new View(context);
            addView(dragView);
        }

        public View getDragView() {
            return dragView;
        }
    }
}
