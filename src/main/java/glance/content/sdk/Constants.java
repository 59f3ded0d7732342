/*
 * Holds upper-case extension names for video and image files, one shared Gson instance, and
 * integer defaults for a page limit and offset and for enabled and disabled flags.
 */
package glance.content.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import java.util.HashSet;
import java.util.Set;

public final class Constants {
    private Constants() {
    }

    /**
     * The sets hold upper-case names only, and contains is case-sensitive, so "mp4" is not found
     * unless the caller upper-cases it first.
     */
    public static final Set<String> videoExtensions = new HashSet<String>() {{
        add("MP4");
        add("MOV");
        add("AVI");
    }};
    public static final Set<String> imageExtensions = new HashSet<String>() {{
        add("JPG");
        add("JPEG");
        add("PNG");
        add("WEBP");
    }};
    /**
     * Writes long and Long values as JSON strings, so 123 is emitted as "123" rather than as a
     * number.
     */
    public static final Gson gson = new GsonBuilder().
            setLongSerializationPolicy(LongSerializationPolicy.STRING).
            create();
    public static final Integer defaultLimit = 998;
    public static final Integer defaultOffset = 0;
    public static final Integer enabledValue = 1;
    public static final Integer disabledValue = 0;
}
