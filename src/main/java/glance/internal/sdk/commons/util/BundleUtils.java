package glance.internal.sdk.commons.util;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleUtils {
  private BundleUtils() {}

  /** One JSON member per bundle key; values that JSON can't hold are written as strings. */
  public static JSONObject toJson(Bundle bundle) {
    JSONObject json = new JSONObject();
    if (bundle == null) {
      return json;
    }
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);
      Object wrapped = JSONObject.wrap(value);
      try {
        json.put(key, wrapped != null ? wrapped : String.valueOf(value));
      } catch (JSONException e) {
        // thrown only for NaN or infinite numbers, which are left out
      }
    }
    return json;
  }
}
