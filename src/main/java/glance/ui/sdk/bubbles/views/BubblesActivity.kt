package glance.ui.sdk.bubbles.views

import androidx.appcompat.app.AppCompatActivity

/**
 * The highlights (bubbles) feed screen that IntentLauncher's peek and feed intents open.
 */
class BubblesActivity : AppCompatActivity()
