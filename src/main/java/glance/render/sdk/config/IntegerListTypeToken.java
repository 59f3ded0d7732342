/*
 * Gson type token keeping the List<Integer> element type for deserialising.
 */
package glance.render.sdk.config;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class IntegerListTypeToken extends TypeToken<List<Integer>> {
  public IntegerListTypeToken() {
  }
}
