package glance.internal.sdk.commons;

import android.net.Uri;

import java.io.Serializable;

/**
 * Hands asset downloads to the system. submit returns the download id (a Long) or, when the request
 * could not be made, the error text.
 */
public interface CommonsHandler {
  Serializable submit(Uri uri, String description);

  Serializable submitWithOptions(Uri uri, int networkType, String description, String fileLoc);

  void remove(long downloadId);
}
