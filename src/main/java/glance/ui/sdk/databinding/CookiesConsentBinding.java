/*
 * Casts the sheet's root to a CoordinatorLayout and, in the constructor, looks up sixteen child
 * views by id, storing each in a final field. bind is the only way in from outside, as the
 * constructor is private. It does not inflate, so the caller passes a view already built from the
 * layout.
 */
package glance.ui.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.R;
import glance.ui.sdk.utils.CustomSwitchView;

/** The cookie consent sheet (layout fragment_cookies_consent): the views its fragment binds. */
public final class CookiesConsentBinding implements ViewBinding {
    public final CoordinatorLayout rootContainer;
    public final LinearLayout bottomSheet;
    public final TextView fragmentTitle;
    public final TextView disclaimerText;
    public final TextView disclaimerFullText;
    public final LinearLayout switchLayout;
    /**
     * firstPartySwitch and thirdPartySwitch are this module's CustomSwitchView rather than a
     * platform switch, so their API comes from that class.
     */
    public final CustomSwitchView firstPartySwitch;
    public final View dividerLine;
    public final CustomSwitchView thirdPartySwitch;
    public final TextView cookiePolicyLink;
    public final Button acceptCookies;
    public final Button modifyCookies;
    public final Button saveExit;
    public final Button clearCookiesButton;
    public final Button notNow;
    public final Button buttonNotNow;
    public final Button backToDisclaimer;

    /**
     * Each findViewById result is cast to its field's type when assigned, so a view of another
     * class under one of these ids throws ClassCastException here, while a missing id leaves that
     * field null.
     */
    private CookiesConsentBinding(CoordinatorLayout root) {
        rootContainer = root;
        bottomSheet = root.findViewById(R.id.bottom_sheet);
        fragmentTitle = root.findViewById(R.id.fragment_title);
        disclaimerText = root.findViewById(R.id.disclaimer_text);
        disclaimerFullText = root.findViewById(R.id.disclaimer_full_text);
        switchLayout = root.findViewById(R.id.switch_layout);
        firstPartySwitch = root.findViewById(R.id.first_party_switch);
        dividerLine = root.findViewById(R.id.divider_line);
        thirdPartySwitch = root.findViewById(R.id.third_party_switch);
        cookiePolicyLink = root.findViewById(R.id.cookie_policy_link);
        acceptCookies = root.findViewById(R.id.accept_cookies);
        modifyCookies = root.findViewById(R.id.modify_cookies);
        saveExit = root.findViewById(R.id.save_exit);
        clearCookiesButton = root.findViewById(R.id.clear_cookies_button);
        notNow = root.findViewById(R.id.not_now);
        buttonNotNow = root.findViewById(R.id.button_not_now);
        backToDisclaimer = root.findViewById(R.id.back_to_disclaimer);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootContainer;
    }

    public static CookiesConsentBinding bind(View view) {
        // The cast makes a root that is not a CoordinatorLayout fail before any lookup runs.
        return new CookiesConsentBinding((CoordinatorLayout) view);
    }
}
