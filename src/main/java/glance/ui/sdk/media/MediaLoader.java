/*
 * Extends the player item source over bubble content items with a Kotlin-style suspending loader
 * for the item at a given position within the full item list.
 */
package glance.ui.sdk.media;

import com.melravo.playercore.ui.PlayerItemSource;

import glance.content.sdk.model.bubbles.BubbleContent2;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface MediaLoader extends PlayerItemSource<BubbleContent2.BubbleContentItem> {
    Object loadMedia(int position, BubbleContent2.BubbleContentItem bubbleContentItem, ArrayList<BubbleContent2.BubbleContentItem> items, Continuation continuation);
}
