package glance.ui.sdk.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import glance.ui.sdk.StringResources
import glance.ui.sdk.view.compose.AppTheme
import kotlinx.coroutines.h0

object ComposableSingletons {
    object ParentalControlActivityKt {
        /**
         * Innermost content. It must be declared before themedSurface because object properties
         * initialize in order and themedSurface captures this value.
         */
        val parentalControlScreen = ComposableLambdaImpl(-1864504887, { e1: Composer, i: Int ->
            if ((i and 0xb) == 2 && e1.skipping) {
                e1.skipToGroupEnd()
            } else {
                ParentalView(e1, 0)
            }
        }, false)
        /**
         * Wraps the screen in a Surface that fills the whole window, so ParentalView draws on the
         * theme's surface.
         */
        val themedSurface = ComposableLambdaImpl(1920821893, { e1: Composer, i: Int ->
            if ((i and 0xb) == 2 && e1.skipping) {
                e1.skipToGroupEnd()
            } else {
                Surface(
                    Modifier.fillMaxSize(),
                    null,
                    0L,
                    0L,
                    null,
                    0.0f,
                    parentalControlScreen,
                    e1,
                    1572870,
                    62
                )
            }
        }, false)
        /**
         * Outermost entry: AppTheme, then themedSurface, then parentalControlScreen. It must stay
         * declared last of the three so both captured values exist.
         */
        val themedParentalControl = ComposableLambdaImpl(-239748421, { e1: Composer, i: Int ->
            if ((i and 0xb) == 2 && e1.skipping) {
                e1.skipToGroupEnd()
            } else {
                AppTheme(content = themedSurface, e1, 6)
            }
        }, false)
        /**
         * Label for the parental button. The RowScope receiver is not used, so its flag bits only
         * feed the skip check.
         */
        val parentalButtonContent = ComposableLambdaImpl(-1400789611, { rowScope: RowScope, e1: Composer, i: Int ->
            if ((i and 0x51) == 16 && e1.skipping) {
                e1.skipToGroupEnd()
            } else {
                Text(
                    h0.a0(
                        StringResources.parental_activity_button_text,
                        e1
                    ),
                    Modifier.padding(4.dp),
                    Color.d_3,
                    0L,
                    null,
                    FontWeight.v,
                    null,
                    0L,
                    null,
                    TextAlign(TextAlign.e),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    MaterialTheme.INSTANCE.getTypography(e1).g,
                    e1,
                    197040,
                    0,
                    64984
                )
            }
        }, false)
    }
}
