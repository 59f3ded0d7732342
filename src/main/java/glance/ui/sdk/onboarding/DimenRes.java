package glance.ui.sdk.onboarding;

/** The onboarding's dimen resources that its code names through this holder. */
public final class DimenRes {
  public static final int category_tick_space = R.dimen.category_tick_space;

  private DimenRes() {
  }
}
