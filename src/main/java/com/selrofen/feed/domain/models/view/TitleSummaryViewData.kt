package com.selrofen.feed.domain.models.view

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.selrofen.feed.domain.models.interaction.InteractionData

/** A glance's title and summary as the full-screen feed shows them: the texts, the title's style, how many lines each
 * takes, whether the view and the summary show, and what a tap on either sends. */
class TitleSummaryViewData(
    val title: TextData?,
    val summary: TextData?,
    val titleStyle: TitleStyle,
    val lineConfig: LineConfig,
    val isVisible: Boolean,
    val isSummaryVisible: Boolean,
    val interactionData: InteractionData,
) {
    /** A text to show (null: none). */
    class TextData(val text: String?)

    /** A text's style and colour. */
    class StyledText(val style: TextStyle, val color: Color)

    class TitleStyle(val textStyle: StyledText)

    /** The most lines the title and the summary take, and how a longer text ends. */
    class LineConfig(val titleMaxLines: Int, val summaryMaxLines: Int, val overflow: TextOverflow)
}
