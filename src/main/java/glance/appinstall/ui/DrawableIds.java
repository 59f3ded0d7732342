/*
 * Copies four drawable resource IDs from R into public static int fields. The fields are not
 * final, so any assignment changes what later readers see.
 */
package glance.appinstall.ui;

public final class DrawableIds {

    private DrawableIds() {}

    public static int ic_close = R.drawable.ic_close;

    public static int carousel_nav_next = R.drawable.carousel_nav_next;

    public static int carousel_nav_prev = R.drawable.carousel_nav_prev;

    public static int ic_star = R.drawable.ic_star;
}
