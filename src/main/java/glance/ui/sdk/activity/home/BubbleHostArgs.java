/*
 * Immutable bundle of a context, a function that returns the bubble view model on demand, and a
 * close callback. The view model is fetched only when that function is invoked.
 */
package glance.ui.sdk.activity.home;

import android.content.Context;

import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel;

import kotlin.jvm.functions.Function0;

public final class BubbleHostArgs {
  public final Context context;
  public final Function0<BubbleViewModel> bubbleViewModelProvider;
  public final Function0<kotlin.Unit> closeCallback;

  public BubbleHostArgs(Context context, Function0<BubbleViewModel> bubbleViewModelProvider, Function0<kotlin.Unit> closeCallback) {
    this.context = context;
    this.bubbleViewModelProvider = bubbleViewModelProvider;
    this.closeCallback = closeCallback;
  }
}
