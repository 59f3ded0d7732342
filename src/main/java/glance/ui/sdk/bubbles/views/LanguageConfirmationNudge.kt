/*
 * Renders a dark, full-width nudge card from the optional event's nudgeMeta, with up to three text
 * lines and up to two buttons, and reports which button was pressed through ctaClicked. Each text
 * line and button is drawn only when its string is non-empty. A null event, item, meta or field
 * counts as empty, so a null event still produces the padded column and its spacer.
 */
package glance.ui.sdk.bubbles.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import glance.ui.sdk.nudge.NudgeEvent

/**
 * ctaClicked defaults to a no-op, so a caller that leaves it out gets buttons that draw but do
 * nothing when pressed.
 */
@Composable
fun LanguageConfirmationNudge(nudgeEvent: NudgeEvent?, ctaClicked: (positionId: Int) -> Unit = {}) {
    NudgeSurface {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = darkColor,
                    shape = RectangleShape
                )
                .padding(bodyPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The safe-call chain with ?: "" turns any null link into an empty string, which skips
            // the title. A title of only spaces is not empty, so it is still drawn.
            if ((nudgeEvent?.nudgeItem?.nudgeMeta?.title?:"").isNotEmpty()) {
                Text(
                    text = nudgeEvent?.nudgeItem?.nudgeMeta?.title?:"",
                    modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                    style = primaryButtonTextStyle
                )
            }
            if ((nudgeEvent?.nudgeItem?.nudgeMeta?.subTitle?:"").isNotEmpty()) {
                Text(
                    text = nudgeEvent?.nudgeItem?.nudgeMeta?.subTitle?:"",
                    modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 8.dp),
                    style = secondaryButtonTextStyle
                )
            }
            // The bottom padding of 25dp here adds to the fixed 16dp spacer below, so the buttons
            // sit 41dp under the language description when it is present.
            if ((nudgeEvent?.nudgeItem?.nudgeMeta?.langDesc?:"").isNotEmpty()) {
                Text(
                    text = nudgeEvent?.nudgeItem?.nudgeMeta?.langDesc?:"",
                    modifier = Modifier.fillMaxWidth().padding(bottom = 25.dp),
                    style = linkTextStyle
                )
            }

            // The spacer is drawn even when every text line is skipped, so the button row always
            // has 16dp above it.
            Spacer(modifier = Modifier.height(16.dp))

            // Both buttons use weight 1f, so two visible buttons split the row in half. A single
            // visible button takes the whole width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // cta2 is placed first, on the left, and reports id 3. cta1 is on the right and
                // reports 2. The ids mark which button was pressed, not where it sits.
                if ((nudgeEvent?.nudgeItem?.nudgeMeta?.cta2?:"").isNotEmpty()) {
                    Button(onClick = {
                        ctaClicked(3)
                    }, shape = pillShape,
                        modifier = Modifier.weight(1f).padding(14.dp),
                        border = dimmedBorderStroke,
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                    ) {
                        Text(
                            text = nudgeEvent?.nudgeItem?.nudgeMeta?.cta2?:"",
                            modifier = Modifier.padding(vertical = 4.dp),
                            style = hintTextStyle
                        )
                    }
                }
                if ((nudgeEvent?.nudgeItem?.nudgeMeta?.cta1?:"").isNotEmpty()) {
                    // RoundedCornerShape(50) rounds each corner by 50 percent, so the button has
                    // fully round ends. Its border uses the same color as its background, so the
                    // border does not stand out.
                    Button(onClick = {
                        ctaClicked(2)
                    }, shape = RoundedCornerShape(50),
                        modifier = Modifier.weight(1f).padding(14.dp),
                        border = BorderStroke(0.4.dp, lightBackgroundColor),
                        colors = ButtonDefaults.buttonColors(backgroundColor = lightBackgroundColor),
                    ) {
                        Text(
                            text = nudgeEvent?.nudgeItem?.nudgeMeta?.cta1?:"",
                            modifier = Modifier.padding(vertical = 4.dp),
                            style = footnoteTextStyle
                        )
                    }
                }
            }
        }
    }
}
