/*
 * Holds three lazy providers for the home bridge: context, bubble view model and CTA callback. The
 * constructor accepts providers of subtypes and stores them under the wider types through
 * unchecked casts. This works because a Function0 only hands values out.
 */
package glance.ui.sdk.activity.home;

import android.content.Context;

import glance.render.sdk.jsBridge.callback.CtaCallback;
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel;

import kotlin.jvm.functions.Function0;

public final class HomeBridgeProvider {
  public final Function0<Context> contextProvider;
  public final Function0<BubbleViewModel> bubbleViewModelProvider;
  public final Function0<CtaCallback> ctaCallbackProvider;

  public HomeBridgeProvider(Function0<? extends Context> contextProvider, Function0<BubbleViewModel> bubbleViewModelProvider, Function0<? extends CtaCallback> ctaCallbackProvider) {
    this.contextProvider = (Function0<Context>) contextProvider;
    this.bubbleViewModelProvider = bubbleViewModelProvider;
    this.ctaCallbackProvider = (Function0<CtaCallback>) ctaCallbackProvider;
  }
}
