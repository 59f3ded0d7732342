package com.dorririx.behold.sdk.libraries.common;

/**
 * Mode of scrolling.
 */
public enum SwipeMode {
  /**
   * Horizontal Scrolling.
   */
  HORIZONTAL,
  /**
   * Vertical Scrolling.
   */
  VERTICAL;

  /**
   * The constants carry no data; name and ordinal are their only identity.
   */
  SwipeMode() {
  }
}
