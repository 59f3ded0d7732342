/*
 * Two callbacks: the intro finished, or a link was clicked, given as its URL.
 */
package glance.ui.sdk.bubbles.views.intro;

public interface IntroListener {
    void onFinished();

    void onLinkClicked(String url);
}
