/*
 * Binds one attendee row whose LinearLayout root holds the name and handle text views. bind, the
 * only factory here, takes an already inflated row.
 */
package com.selrofen.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selrofen.R;

/** View references for one row of the live attendees list (layout item_attendee): the name over the handle. */
public final class ItemAttendeeCollapsedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView attendeeName;

  @NonNull
  public final TextView attendeeHandle;

  public ItemAttendeeCollapsedBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView attendeeName, @NonNull final TextView attendeeHandle) {
    this.rootView = rootView;
    this.attendeeName = attendeeName;
    this.attendeeHandle = attendeeHandle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout root, typed only as View.
    return rootView;
  }

  @NonNull
  public static ItemAttendeeCollapsedBinding bind(@NonNull View rootView) {
    // No null checks run: an absent attendeeName or attendeeHandle leaves that field null, and a
    // root that is not a LinearLayout throws ClassCastException.
    return new ItemAttendeeCollapsedBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.attendeeName), rootView.findViewById(R.id.attendeeHandle));
  }
}
