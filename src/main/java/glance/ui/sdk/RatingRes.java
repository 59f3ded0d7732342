/*
 * Holds the single identifier for the rating review resource.
 */
package glance.ui.sdk;

public final class RatingRes {
    public static int rating_review = 0x7f030011;

    private RatingRes() {
    }
}
