/*
 * Gson type token keeping the List<Long> element type for deserialising.
 */
package glance.render.sdk.config;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LongListTypeToken extends TypeToken<List<Long>> {
  public LongListTypeToken() {
  }
}
