/*
 * Asks the Glance SDK to add an app shortcut named by iconName.
 */
package glance.ui.sdk.bubbles.views

import glance.sdk.GlanceSdkRegistry

class AddAppShortCutAction(private val iconName: String) {

    fun execute() {
        GlanceSdkRegistry.getGlanceSdk().addAppShortcut(iconName)

    }

}
