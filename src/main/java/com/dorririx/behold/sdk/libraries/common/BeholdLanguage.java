package com.dorririx.behold.sdk.libraries.common;

/**
 *  Languages supported in stories
 */
public enum BeholdLanguage {
  /**
   * English Language
   */
  ENGLISH(0x01L),
  /**
   * Hindi Language
   */
  HINDI(0x02L),
  /**
   * Punjabi Language
   */
  PUNJABI(0x04L),
  /**
   * Gujarati Language
   */
  GUJARATI(0x08L),
  /**
   * Bengali Language
   */
  BENGALI(0x10L),
  /**
   * Marathi Language
   */
  MARATHI(0x20L),
  /**
   * Kannada Language
   */
  KANNADA(0x40L),
  /**
   * Tamil Language
   */
  TAMIL(0x80L),
  /**
   * Malayalam Language
   */
  MALAYALAM(0x100L),
  /**
   * Telugu Language
   */
  TELUGU(0x200L),
  /**
   * Odia Language
   */
  ODIA(0x400L),
  /**
   * Urdu Language
   */
  URDU(0x800L),
  /**
   * Arabic Language
   */
  ARABIC(0x1000L),
  /**
   * Assamese Language
   */
  ASSAMESE(0x2000L);

  /**
   * Each mask is a single distinct bit, so languages combine with OR into one long. For example,
   * HINDI | TAMIL is 0x82. The next new entry takes 0x4000.
   */
  public final long mask;

  BeholdLanguage(long mask) {
    this.mask = mask;
  }

}
