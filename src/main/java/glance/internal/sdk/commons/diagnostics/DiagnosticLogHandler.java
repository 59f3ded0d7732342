/*
 * A Logger handler whose log method drops every message, so nothing reaches it.
 */
package glance.internal.sdk.commons.diagnostics;

import glance.internal.sdk.commons.Logger;

public final class DiagnosticLogHandler extends Logger.LogHandler {
  @Override
  public final void log(String logLevel, int logType, String message) {}
}
