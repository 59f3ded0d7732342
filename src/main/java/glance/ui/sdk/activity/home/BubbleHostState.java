/*
 * Mutable holder with the same three fields, all left null by the int constructor until they are
 * set.
 */
package glance.ui.sdk.activity.home;

import android.content.Context;

import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel;

import kotlin.jvm.functions.Function0;

public final class BubbleHostState {
  public Context context;
  public Function0<kotlin.Unit> closeCallback;
  public Function0<BubbleViewModel> bubbleViewModelProvider;

  public BubbleHostState() {
    throw null;
  }

  public BubbleHostState(int i) {}
}
