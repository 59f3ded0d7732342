package com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.emitter;

/**
 * Determines if requests sent to the Collector are sent over HTTP or HTTPS.
 */
public enum RequestSecurity {
  /**
   * Requests will be sent over an insecure HTTP connection.
   */
  HTTP,

  /**
   * Requests will be sent over a secure HTTPS connection.
   */
  HTTPS
}
