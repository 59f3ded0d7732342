/*
 * Prebuilt composable lambdas that nest into one another. themedContent applies GlanceAppTheme
 * around surfaceContent, which fills the screen with a Surface holding greetingContent, which in
 * turn calls Greeting. buttonContent is the label slot for the button that Greeting draws. Because
 * they are vals in objects, each lambda is created once and the same instance is passed on every
 * composition.
 */
package com.selrofen.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selrofen.app.ui.theme.GlanceAppTheme
import com.selrofen.internet.R

@Suppress("ObjectName", "FunctionName")
object ComposableSingletons {
    object ParentalControlActivityKt {
        val greetingContent: @Composable () -> Unit = {
            Greeting()
        }
        val surfaceContent: @Composable () -> Unit = {
            Surface(
                modifier = Modifier.fillMaxSize(),
                content = greetingContent,
            )
        }
        val themedContent: @Composable () -> Unit = {
            GlanceAppTheme(content = surfaceContent)
        }
        /**
         * The receiver is RowScope because Button lays its content out in a row; the text is white
         * and bold so it reads on the button's blue background.
         */
        val buttonContent: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.parental_activity_button_text),
                modifier = Modifier.padding(4.dp),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1,
            )
        }
    }
}
