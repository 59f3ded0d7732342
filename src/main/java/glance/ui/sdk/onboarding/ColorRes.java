package glance.ui.sdk.onboarding;

/** The onboarding's color resources that its code names through this holder. */
public final class ColorRes {
  public static final int non_selected_text_color = R.color.non_selected_text_color;
  public static final int selector_category_item = R.color.selector_category_item;

  private ColorRes() {
  }
}
