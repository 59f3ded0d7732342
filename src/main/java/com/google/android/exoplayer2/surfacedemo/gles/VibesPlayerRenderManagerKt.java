package com.google.android.exoplayer2.surfacedemo.gles;

public final class VibesPlayerRenderManagerKt {

  /**
   * Accepts null, since the body never reads the argument.
   */
  static final void throwIfDebug(Exception exception) {
    // Intentionally a no-op: the exception is neither thrown nor logged.
  }
}
