/*
 * Row view for one language. The constructor finds the image, name, default label, new flag and
 * toggle views, saves the toggle's layout background and resolves the follow and unsubscribe
 * strings once per holder. LanguagesRecyclerAdapter then fills these fields and wires the
 * listeners on each bind. onUnsubscribeClicked reports the row's position to the listener and
 * shows a toast, and applyUnselectedStyle gives the image the look the adapter uses for unselected
 * rows.
 */
package glance.ui.sdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import coil.RealImageLoader;

import com.selrofen.ui.LanguageListener;

import glance.ui.sdk.AttrIds;
import glance.ui.sdk.DimenIds;
import glance.ui.sdk.ResourceIds;
import glance.ui.sdk.StringRes;
import glance.ui.sdk.presenter.LanguagePresenter;
import glance.ui.sdk.utils.AlertView;
import glance.ui.sdk.utils.ToastText;

import kotlin.jvm.functions.Function0;

public class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final AlertView alertView;
    /**
     * Replaced on every bind; the adapter clears it first so that the previous row's listener
     * cannot fire during rebinding.
     */
    public CheckChangeListener checkListener;
    public final ToggleButton checkBox;
    /** The layout's own background of the check box, which a bound row that is not selected-unmodifiable shows. */
    public final Drawable checkBoxBackground;
    public final Context context;
    public final TextView defaultTextView;
    public final ImageView displayImage;
    public final Function0<Boolean> enabledProvider;
    public final String followableText;
    public final String followedText;
    public final ImageLoader imageLoader;
    /**
     * Copied from the bound language's isModifiable on each bind.
     */
    public boolean isModifiable;
    /**
     * Set only by the adapter when it creates the holder. onUnsubscribeClicked casts it to
     * LanguageListener, so any other implementation fails there with a ClassCastException.
     */
    public Listener listener;
    public final TextView nameView;
    public final View newFlag;
    /**
     * The presenter for the language last bound to this holder.
     */
    public LanguagePresenter presenter;
    public final ToastText toastText;
    public final String unfollowableText;
    public final String unfollowedText;
    public final String unsubscribeAlertMessage;
    public final String unsubscribeAlertTitle;
    public final String unsubscribeButtonText;
    public final String unsubscribeCancelText;

    public LanguageViewHolder(Context context2, View view, AlertView alertView2, ToastText toastText2, RealImageLoader imageLoader2, Function0 enabledProvider2) {
        super(view);
        this.context = context2;
        this.imageLoader = imageLoader2;
        this.displayImage = (ImageView) view.findViewById(ResourceIds.display_image);
        this.nameView = (TextView) view.findViewById(ResourceIds.display_name);
        this.defaultTextView = (TextView) view.findViewById(ResourceIds.text_default);
        this.newFlag = view.findViewById(ResourceIds.new_flag);
        this.checkBox = (ToggleButton) view.findViewById(ResourceIds.language_checkbox);
        // Read before any bind can swap in the selected-disabled drawable, so the saved value is
        // the one the layout set.
        this.checkBoxBackground = this.checkBox.getBackground();
        this.toastText = toastText2;
        this.alertView = alertView2;
        this.followedText = this.context.getResources().getString(StringRes.glance_language_followed_text);
        this.unfollowedText = this.context.getResources().getString(StringRes.glance_language_unfollowed_text);
        this.unfollowableText = this.context.getResources().getString(StringRes.glance_language_unfollowable_text);
        this.followableText = this.context.getResources().getString(StringRes.glance_language_followable_text);
        this.unsubscribeAlertTitle = this.context.getResources().getString(StringRes.glance_language_unsubscribe_alert_title);
        this.unsubscribeAlertMessage = this.context.getResources().getString(StringRes.glance_language_unsubscribe_alert_message);
        this.unsubscribeButtonText = this.context.getResources().getString(StringRes.glance_language_unsubscribe_button_text);
        this.unsubscribeCancelText = this.context.getResources().getString(StringRes.glance_language_unsubscribe_cancel_button_text);
        this.enabledProvider = enabledProvider2;
    }

    /**
     * Static and takes the holder as a parameter. The listener is told first, and the toast is
     * then shown whether or not a listener exists.
     */
    public static void onUnsubscribeClicked(LanguageViewHolder languageViewHolder) {
        Listener listener2 = languageViewHolder.listener;
        if (listener2 != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
            // current adapter position, and that value is passed on unchecked.
            int adapterPosition = languageViewHolder.getAdapterPosition();
            ((LanguageListener) listener2).onUnsubscribe(adapterPosition);
        }
        ToastText toastText2 = languageViewHolder.toastText;
        if (toastText2 != null) {
            // unfollowedText is a format string whose placeholder gets the name as currently
            // shown; for example, a format of "%s unfollowed" with the name Hindi gives "Hindi
            // unfollowed".
            toastText2.show(String.format(languageViewHolder.unfollowedText, new Object[]{languageViewHolder.nameView.getText()}));
        }
    }

    public final void applyUnselectedStyle() {
        TypedValue typedValue = new TypedValue();
        // The theme attribute is resolved with references followed, so typedValue.data holds the
        // final colour, which becomes the image's colour filter.
        this.context.getTheme().resolveAttribute(AttrIds.foregroundColor, typedValue, true);
        this.displayImage.setColorFilter(typedValue.data);
        // getFraction with base and pbase of 1 returns the fraction unchanged; for example, a
        // resource of 40% gives an alpha of 0.4.
        this.displayImage.setAlpha(this.context.getResources().getFraction(DimenIds.lang_displayimage_alpha_unselected, 1, 1));
    }

    /**
     * Declares no methods; implementations are cast to LanguageListener where they are used.
     */
    public interface Listener {
    }
}
