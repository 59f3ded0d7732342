package glance.ui.sdk.onboarding.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import glance.ui.sdk.onboarding.ColorRes;

public final class CommonUtil
{
  public static final CommonUtil INSTANCE = new CommonUtil();

  private CommonUtil()
  {
  }

  /**
   * unselectedColor colours the first state and selectedColor the second; either one falls back to
   * its resource colour when it cannot be parsed.
   */
  public static final ColorStateList createColorStateList(Context context, String unselectedColor, String selectedColor)
  {
    int unselected = ContextCompat.getColor(context, ColorRes.non_selected_text_color);
    try
    {
      unselected = Color.parseColor(unselectedColor);
    }
    catch(Exception e)
    {
      // keep the default color when the value cannot be parsed
    }
    int selected = ContextCompat.getColor(context, android.R.color.white);
    try
    {
      selected = Color.parseColor(selectedColor);
    }
    catch(Exception e2){
      // keep the default color when the value cannot be parsed
    }
    // A negative state value matches when that attribute is absent, so the two specs are
    // opposites, and ColorStateList uses the first spec that matches.
    return new ColorStateList(new int[][]{
          new int[]{
            -android.R.attr.state_enabled
          }, new int[]{
            android.R.attr.state_enabled
          }
        }, new int[] {
          unselected, selected
        });
  }

  /**
   * Each drawable gets one of two opposite state specs, so every view state matches exactly one of
   * them.
   */
  public static final StateListDrawable createDrawableSelector(GradientDrawable unselectedState, GradientDrawable selectedState)
  {
    StateListDrawable drawableSelector = new StateListDrawable();
    drawableSelector.addState(new int[]{
          -android.R.attr.state_enabled
        }, unselectedState);
    drawableSelector.addState(new int[]{
          android.R.attr.state_enabled
        }, selectedState);
    return drawableSelector;
  }

  /**
   * color is used only when colorString cannot be parsed.
   */
  public static final GradientDrawable createRoundedDrawable(int color, Context context, String colorString)
  {
    GradientDrawable gradientDrawable = new GradientDrawable();
    try
    {
      color = Color.parseColor(colorString);
    }
    catch(Exception e)
    {
      // keep the given color when the value cannot be parsed
    }
    gradientDrawable.setColor(color);
    // The converted radius is cast to int, so a 42.5 px result becomes 42.
    gradientDrawable.setCornerRadius((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, context.getResources().getDisplayMetrics()));
    return gradientDrawable;
  }
}
