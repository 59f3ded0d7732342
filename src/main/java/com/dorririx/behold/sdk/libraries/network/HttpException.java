/*
 * A runtime exception carrying the OkHttp response's status message, but keeping no reference to
 * the response itself.
 */
package com.dorririx.behold.sdk.libraries.network;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class HttpException extends RuntimeException {

  public HttpException(Response response) {
    super(response.message());
    Intrinsics.checkNotNullParameter(response, "response");
  }

}
