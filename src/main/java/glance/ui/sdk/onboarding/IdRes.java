package glance.ui.sdk.onboarding;

/** The onboarding's id resources that its code names through this holder. */
public final class IdRes {
  public static final int container = R.id.container;
  public static final int text_view_name = R.id.text_view_name;
  public static final int text_view_symbol = R.id.text_view_symbol;

  private IdRes() {
  }
}
