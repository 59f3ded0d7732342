/*
 * Extends SwipeTouchListener for the given activity, passing it to the superclass and also keeping
 * it in a public field.
 */
package com.selrofen.app;

import com.selrofen.utils.helper.SwipeTouchListener;

public final class ActivityHelper extends SwipeTouchListener {

  public final BasePictorialActivateActivity activity;


  public ActivityHelper(BasePictorialActivateActivity pictorialActivity) {
    super(pictorialActivity);
    activity = pictorialActivity;
  }
}
