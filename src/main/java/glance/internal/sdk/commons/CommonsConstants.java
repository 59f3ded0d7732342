package glance.internal.sdk.commons;

import android.net.Uri;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Shared constants and uri checks of the SDK.
 */
public final class CommonsConstants {
    public static final Charset charset = StandardCharsets.UTF_8;

    private CommonsConstants() {
    }

    /**
     * True when the uri has exactly this scheme and host; a null uri matches nothing.
     */
    public static boolean matchesSchemeAndHost(Uri uri, String scheme, String host) {
        return uri != null && scheme.equals(uri.getScheme()) && host.equals(uri.getHost());
    }
}
