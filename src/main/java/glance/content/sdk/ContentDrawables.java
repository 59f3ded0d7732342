/*
 * Holds drawable resource ids as public static, non-final ints.
 */
package glance.content.sdk;

public final class ContentDrawables {
    private ContentDrawables() {
    }

    public static int g_logo = 2131231772;
    public static int default_category = 2131231661;
}
