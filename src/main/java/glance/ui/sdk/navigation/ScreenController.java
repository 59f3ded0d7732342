/*
 * Commands for one screen: finish, hide, refresh, set its content, and set fullscreen and
 * orientation.
 */
package glance.ui.sdk.navigation;

public interface ScreenController {
    void finishScreen();

    void hide();

    void refresh();

    void setContent(PeekSessionInfo bubbleContent);

    void setFullscreen(boolean isFullscreen);

    void setOrientation(int orientation);
}
