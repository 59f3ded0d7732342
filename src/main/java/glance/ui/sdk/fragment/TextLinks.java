/*
 * Makes substrings of a TextView's text clickable, each running its paired no-argument function; a
 * pair holds the substring first and the callback second.
 */
package glance.ui.sdk.fragment;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class TextLinks {
  public static final void applyLinks(TextView textView, Pair... pairs) {
    SpannableString spannedString = new SpannableString(textView.getText());
    int start = -1;
    for (Pair pair : pairs) {
      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          ((Function0<?>) pair.getSecond()).invoke();
        }
      };
      // each link is looked up after the position of the previous one
      int found = StringsKt.indexOf(textView.getText().toString(), (String) pair.getFirst(), start + 1, false);
      // Search is case-sensitive, and an unmatched pair leaves the search point where it was. With
      // "Terms and Privacy" and pairs Privacy then Terms, Privacy matches at 10, and Terms,
      // searched from 11, gets no link.
      if (found < 0) {
        continue;
      }
      start = found;
      // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not added to the
      // link.
      spannedString.setSpan(clickableSpan, start, start + ((String) pair.getFirst()).length(), 33);
    }
    // Without this movement method the spans would not receive taps.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    textView.setText((CharSequence) spannedString, TextView.BufferType.SPANNABLE);
  }
}
