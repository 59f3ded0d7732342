/*
 * Static shared state with no instances: a SecureRandom, a concurrent session map and a mutable
 * content API reference, all public and readable from anywhere.
 */
package glance.sdk;

import glance.content.sdk.AnalyticsSession;

import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkSharedState {
  public static final SecureRandom secureRandom = new SecureRandom();
  public static final ConcurrentHashMap activeSessions = new ConcurrentHashMap();
  public static AnalyticsSession contentApi;

  private SdkSharedState() {
  }
}
