/*
 * Gson TypeToken that keeps List<? extends String> as its full generic type at runtime.
 */
package glance.ui.sdk.profile.domain;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListType extends TypeToken<List<? extends String>> {
}
