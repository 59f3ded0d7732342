package app.ui.core.fragment;

import android.os.AsyncTask;

import com.google.gson.Gson;

import app.ui.core.data.FeedItem;
import app.ui.core.presenter.BingePagerPresenter;
import glance.ui.sdk.fragment.BingeViewPagerFragment;

import java.util.List;

/**
 * Takes the glances the feed loads for the pager: they are added after its pages, the feed is saved for a restore,
 * and their video peeks are preloaded.
 */
public class BingeLoadCallback {
    private final BingeViewPagerFragment fragment;

    public BingeLoadCallback(BingeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    public void onGlancesLoaded(List<FeedItem> loaded) {
        if (!(fragment.presenter instanceof BingePagerPresenter)) {
            return;
        }
        BingePagerPresenter presenter = (BingePagerPresenter) fragment.presenter;
        presenter.addItems(fragment.filterValidGlances(loaded));
        fragment.bingeSettings.setSavedFeedJson(new Gson().toJson(presenter.items));
        AsyncTask.execute(new PreloadRunnable(fragment));
    }
}
