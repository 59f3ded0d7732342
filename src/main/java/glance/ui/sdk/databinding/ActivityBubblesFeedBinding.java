package glance.ui.sdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import glance.ui.sdk.R;
import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView;

/** The highlights feed screen (layout activity_bubbles_feed): its container, its tab bar and pager, and the native keyboard its web pages type with. */
public final class ActivityBubblesFeedBinding implements ViewBinding {
    @NonNull
    public final View root;
    @Nullable
    public final LatinKeyboardView keyboardView;
    @Nullable
    public final View keyboardContainer;
    @Nullable
    public final View keyboardPlaceholder;
    @Nullable
    public final View overlay;
    /** The feed's bubbles bar, where the layout has one (a web tab hides it for its keyboard). */
    @Nullable
    public final View bubblesBar;
    /** The tab bar (TabInfoProviderImpl's tabs) and the pager of the tabs' pages. */
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    /** The bar's battery saver, data saver and child lock icons (updateTabIconVisibility). */
    @NonNull
    public final ImageView iconBatterySaver;
    @NonNull
    public final ImageView iconDataSaver;
    @NonNull
    public final ImageView iconChildLock;

    private ActivityBubblesFeedBinding(@NonNull View root) {
        this.root = root;
        keyboardView = root.findViewById(R.id.keyboardView);
        keyboardContainer = root.findViewById(R.id.keyboard_container);
        keyboardPlaceholder = root.findViewById(R.id.keyboard_placeholder);
        overlay = root.findViewById(R.id.overlay);
        bubblesBar = root.findViewById(R.id.bubbles_bar);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        iconBatterySaver = root.findViewById(R.id.icon_battery_saver);
        iconDataSaver = root.findViewById(R.id.icon_data_saver);
        iconChildLock = root.findViewById(R.id.icon_child_lock);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityBubblesFeedBinding bind(@NonNull View root) {
        return new ActivityBubblesFeedBinding(root);
    }
}
