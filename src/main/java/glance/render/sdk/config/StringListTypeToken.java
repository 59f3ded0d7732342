/*
 * Gson type token keeping the List<String> element type for deserialising.
 */
package glance.render.sdk.config;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
  public StringListTypeToken() {
  }
}
