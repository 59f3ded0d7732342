/*
 * Draws a dark scorecard: a header row with a title and a switch-shaped card, then one or two
 * player panels. ScoreCardComposable collects the StateFlow held by the ScoreCardDataState from
 * LocalScoreCardWidgetsData into a Compose State. It hands that State to each PlayerComposable,
 * which picks the name and score fields by PlayerType. Callers that provide no value of their own
 * get the local's default data. The preview supplies its own data through
 * CompositionLocalProvider.
 */
package com.dorririx.vibeUi

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The lambda runs only when LocalScoreCardWidgetsData.current is read with no enclosing provider,
 * so each such read outside a provider gets this default state with 2 as its first argument.
 */
val LocalScoreCardWidgetsData = compositionLocalOf {
    ScoreCardDataState(MutableStateFlow(ScoreCardData(2,"George", "Peter"))

    )
}

/**
 * The fixed 78 dp height sets the size of the separator between the two player panels, and the 2
 * dp width sets its thickness; callers only position it through the modifier they pass.
 */
@Composable
fun DrawLine(modifier: Modifier) {
    Divider(
        modifier = modifier
            .height(78.dp)
            .width(2.dp),
        color = Color(0x1AFFFFFF)
    )
}

/**
 * The 22 dp corner radius on a 22 dp tall card makes both ends fully rounded, so the card has a
 * pill shape.
 */
@Composable
fun CustomSwitchButton(modifier: Modifier) {
    Card(
        modifier = modifier
            .width(40.dp)
            .height(22.dp)
            .clip(RoundedCornerShape(22.dp))
    ) {

    }
}

@Composable
fun ScoreCardComposable(){
    // collectAsState subscribes to the flow for as long as this composable is in composition, so
    // each new value emitted by the flow recomposes the readers of scoreCardWidgetsData.value.
    val scoreCardWidgetsData = LocalScoreCardWidgetsData.current.stateFlow.collectAsState()
    Column(
        modifier = Modifier
            .background(color = Color.Black)
            .fillMaxWidth()
    ) {
        // Inside a Box, children are stacked, so the title keeps the default top-start position
        // and the switch is pinned to the top-right corner of the same 34 dp strip.
        Box(
            Modifier
                .fillMaxWidth(1f)
                .height(34.dp)
        ) {
            Text(
                text = "Scorecard",
                color = Color.White,
                fontWeight = FontWeight(600),
                fontSize = 16.sp
            )

            CustomSwitchButton(
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }

        Box(
            Modifier
                .fillMaxWidth(1f)
                .padding(top = 8.dp, bottom = 8.dp)
            ) {

            // Passing the State object rather than its value lets PlayerComposable read .value
            // itself, so that read is observed where it happens.
            PlayerComposable(
                modifier = Modifier.align(Alignment.CenterStart),
                scoreCardWidgetsData,
                PlayerType.PLAYER1)

            // The divider and the second player are shown only for two players
            if(scoreCardWidgetsData.value?.playerCount==2){
                // Center, CenterStart and CenterEnd alignments place the divider between the two
                // panels, which sit at opposite edges of the row.
                DrawLine(
                    modifier = Modifier.align(Alignment.Center)
                )

                PlayerComposable(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    scoreCardWidgetsData,
                    PlayerType.PLAYER2)
            }

        }
    }
}

@Preview(showBackground = true)
@Composable
fun ScoreCardComposablePreview() {
    // The preview passes 1 as the first argument, where the default passes 2.
    CompositionLocalProvider(
        LocalScoreCardWidgetsData provides ScoreCardDataState(
            MutableStateFlow(ScoreCardData(1,"Player 1", "Player 2")))){
        ScoreCardComposable()
    }
}

/**
 * If the State holds null, player1Name.toString() and the score templates yield the text "null",
 * because Kotlin's nullable toString and string templates both render null that way.
 */
@Composable
fun PlayerComposable(modifier: Modifier,
                     scoreCardWidgetsData: State<ScoreCardData?>,
                     playerType: PlayerType) {

    Column(
        modifier
    ) {
        Text(
            modifier = Modifier
                .width(62.dp)
                .height(22.dp)
                .padding(bottom = 4.dp)
                .background(color = if (playerType==PlayerType.PLAYER2) Color.Blue else Color(0xFFC21EEB), shape = RoundedCornerShape(100.dp)),
            text = if (playerType == PlayerType.PLAYER1) scoreCardWidgetsData.value?.player1Name.toString() else scoreCardWidgetsData.value?.player2Name.toString(),
            color = Color.White,
            textAlign = TextAlign.Center,
            fontSize = 12.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight(700),
        )

        Spacer(modifier = Modifier
            .height(8.dp))

        // Clipping to a 100 dp radius fully rounds this 48 dp tall control; the border is drawn
        // with RectangleShape after the clip, so its corners are clipped along with the card.
        Card(
            modifier = Modifier
                .clip(RoundedCornerShape(100.dp))
                .border(BorderStroke(1.dp, Color(0x1AFFFFFF)), RectangleShape)
        ) {
            Row(
                Modifier
                    .height(48.dp)
                    .background(color = Color.DarkGray, shape = RoundedCornerShape(100.dp))
                    .padding(4.dp)
            ) {
                // The 40 dp circle fits exactly inside the 48 dp row after its 4 dp padding on
                // each side.
                Box(modifier = Modifier
                    .height(40.dp)
                    .width(40.dp)
                    .background(color = Color(0x33FFFFFF), shape = RoundedCornerShape(100.dp))
                    .clickable {
                    },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(
                            id = DrawableResources.decrement_score
                        ),
                        contentDescription = "Score Decrement"
                    )
                }

                Spacer(modifier = Modifier
                    .width(16.dp))

                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    text = if (playerType == PlayerType.PLAYER1) "${scoreCardWidgetsData.value?.player1Score}" else "${scoreCardWidgetsData.value?.player2Score}",
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight(400),
                )

                Spacer(modifier = Modifier
                    .width(16.dp))

                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .width(40.dp)
                        .background(color = Color(0x33FFFFFF), shape = RoundedCornerShape(100.dp))
                        .clickable {
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(
                            id = DrawableResources.increment_score
                        ),
                        contentDescription = "Score Increment"
                    )
                }

            }
        }
    }
}
