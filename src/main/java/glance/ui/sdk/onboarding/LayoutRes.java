package glance.ui.sdk.onboarding;

/** The onboarding's layout resources that its code names through this holder. */
public final class LayoutRes {
  public static final int item_language_selection = R.layout.item_language_selection;

  private LayoutRes() {
  }
}
