/*
 * Exposes string resource IDs from R.string as public static, non-final int fields on a class that
 * cannot be instantiated; callers resolve them with Resources.getString.
 */
package glance.sdk.commons;

/**
 * @exclude
 */
public final class StringResources {
    private StringResources() {
    }

    public static int default_data_saver_context_text = R.string.default_data_saver_context_text;
    public static int default_battery_saver_context_text = R.string.default_battery_saver_context_text;
    /**
     * One-unit and multi-unit labels come in pairs, except seconds.
     */
    public static int glance_days = R.string.glance_days;
    public static int glance_one_day = R.string.glance_one_day;
    public static int glance_hours = R.string.glance_hours;
    public static int glance_one_hour = R.string.glance_one_hour;
    public static int glance_minutes = R.string.glance_minutes;
    public static int glance_one_minute = R.string.glance_one_minute;
    public static int glance_seconds = R.string.glance_seconds;
}
