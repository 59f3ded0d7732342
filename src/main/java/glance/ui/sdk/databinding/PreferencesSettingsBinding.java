/*
 * Binds the preferences_settings layout. inflate builds the view tree and hands the root to bind,
 * which casts it to LinearLayout and looks up the back button, title, list, alert and toast views
 * by id. The list is wrapped in Content, which mirrors the layout's included part. bind does no
 * null checks of its own, so every field holds exactly what findViewById returned.
 */
package glance.ui.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import glance.ui.sdk.R;
import glance.ui.sdk.utils.AlertView;
import glance.ui.sdk.utils.ToastText;

/**
 * The settings list screens of ThemeBasedPreferencesActivity (layout preferences_settings): back
 * button and title, the list (its content part) and the alert and toast views.
 */
public final class PreferencesSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView activityBackButton;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final Content content;

  @NonNull
  public final AlertView alertView;

  @NonNull
  public final ToastText toastText;

  /** The included list part. */
  public static final class Content {
    @NonNull
    public final RecyclerView recyclerView;

    public Content(@NonNull RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
    }
  }

  public PreferencesSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView activityBackButton,
      @NonNull TextView viewTitle, @NonNull Content content, @NonNull AlertView alertView,
      @NonNull ToastText toastText) {
    this.rootView = rootView;
    this.activityBackButton = activityBackButton;
    this.viewTitle = viewTitle;
    this.content = content;
    this.alertView = alertView;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so the returned view is the
    // layout's own root, which bind's LinearLayout cast needs.
    View root = inflater.inflate(R.layout.preferences_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesSettingsBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException at this cast, before any lookup
    // runs.
    return new PreferencesSettingsBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.activity_back_button), rootView.findViewById(R.id.view_title),
        new Content(rootView.findViewById(R.id.recycler_view)),
        rootView.findViewById(R.id.alert_view), rootView.findViewById(R.id.toast_text));
  }
}
