/*
 * Gson TypeToken that keeps List<? extends GlanceMenuItem> as a full generic type despite erasure.
 */
package glance.ui.sdk.profile.domain;

import com.google.gson.reflect.TypeToken;

import glance.internal.sdk.config.GlanceMenuItem;

import java.util.List;

public final class MenuItemListType extends TypeToken<List<? extends GlanceMenuItem>> {
}
