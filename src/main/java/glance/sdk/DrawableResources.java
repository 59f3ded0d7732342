/*
 * Holds one Android drawable resource id in a static, non-final int; the class cannot be
 * instantiated.
 */
package glance.sdk;

public final class DrawableResources
{
    public static int glance_icon = 2131231779;

    private DrawableResources()
    {
    }
}
