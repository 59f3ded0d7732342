package glance.internal.sdk.commons;

/**
 * Argument checks that fail fast with the caller's message.
 */
public final class Preconditions {
  private Preconditions() {}

  public static <T> T checkNotNull(T reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }

  public static void check(String message, boolean condition) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }
}
