package com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.utils;

/**
 * Enum used for logging the Tracker and Emitter
 */
public enum LogLevel {
  /**
   * OFF means no logs will be made.
   */
  OFF (0),

  /**
   * Logs only ERROR level logs.
   */
  ERROR (1),

  /**
   * Logs DEBUG and ERROR level logs.
   */
  DEBUG (2),

  /**
   * Logs everything.
   */
  VERBOSE (3);

  /**
   * The integer value of the log level.
   */
  public int level;

  /**
   * Private constructor for the class.
   *
   * @param l The integer value to set for the log level
   */
  LogLevel(final int l) {
    // level rises with verbosity, from OFF 0 to VERBOSE 3. Each level above OFF includes those
    // below it.
    this.level = l;
  }
}
