package app.ui.core.fragment;

import com.google.gson.reflect.TypeToken;

import app.ui.core.data.FeedItem;
import glance.ui.sdk.fragment.BingeViewPagerFragment;

import java.util.List;

/**
 * The type of the pager's saved feed, a list of its items, for Gson.
 */
public class ListTypeToken extends TypeToken<List<FeedItem>> {
    public ListTypeToken(BingeViewPagerFragment fragment) {
    }
}
