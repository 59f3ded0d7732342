package glance.ui.sdk.model;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for deserializing an {@link AssetMap}.
 */
public final class AssetMapTypeToken extends TypeToken<AssetMap> {
}
