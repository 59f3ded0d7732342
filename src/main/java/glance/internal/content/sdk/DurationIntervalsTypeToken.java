/*
 * Captures the generic type List<DurationIntervals> so that Gson can deserialize JSON into that
 * list type despite type erasure.
 */
package glance.internal.content.sdk;

import com.google.gson.reflect.TypeToken;

import glance.internal.sdk.config.DurationIntervals;

import java.util.List;

class DurationIntervalsTypeToken extends TypeToken<List<DurationIntervals>> {
   public DurationIntervalsTypeToken() {
   }
}
