package com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.emitter;

/**
 *  Determines which HTTP method will be used to contact the collector.
 */
public enum HttpMethod {
  /**
   * Renaming a constant changes the results of its name() and valueOf().
   */
  GET,

  POST
}
