/*
 * A runtime exception for authentication failures that keeps the OkHttp response and takes its
 * status message as the exception message.
 */
package com.dorririx.behold.sdk.libraries.network;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class AuthenticationException extends RuntimeException {

  static {
    new Companion(null);
  }

  /**
   * Kept so handlers can inspect the failing response, for example its status code.
   */
  public final Response response;

  public AuthenticationException(Response response) {
    super(response.message());
    Intrinsics.checkNotNullParameter(response, "response");
    this.response = response;
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
