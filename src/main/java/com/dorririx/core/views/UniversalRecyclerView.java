/*
 * A RecyclerView that sets itself up from XML attributes and fills a JSON-backed adapter from
 * paged network responses. UniversalAdapter holds the item list, an optional loader row at the
 * end, and the current, next and previous page URLs. loadPage runs a LoadTask that fetches and
 * parses a page in the background and merges its details into the JSON cache. Back on the main
 * thread, the task appends the new blocks, removes or redraws the loader and stores the new page
 * links. maybeLoadMore starts the next page when the scroll position reaches the end, and each
 * insert path passes items through isInvalidItem, so unsupported types and gated 211 items are
 * dropped.
 */
package com.dorririx.core.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorririx.core.Styleable;
import com.dorririx.core.adapters.BaseListAdapter;
import com.dorririx.core.database.DBUtils;
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder;
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentImpl;
import com.dorririx.core.feature_registry.registries.FeedFeatureRegistry;
import com.dorririx.core.listeners.RequestListener;
import com.dorririx.core.ui.RecyclerVH;
import com.dorririx.core.ui.ViewHolderFactory;
import com.dorririx.core.util.AppContextHolder;
import com.dorririx.core.util.AsyncExecutors;
import com.dorririx.core.util.DataModelTypes;
import com.dorririx.core.util.DataSource;
import com.dorririx.core.util.FillCallback;
import com.dorririx.core.util.MainHandler;
import com.dorririx.core.util.NetworkUtils;
import com.dorririx.core.viewHolders.FillableViewHolder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import glance.commons.featureregistry.FeatureFlag;
import kotlin.reflect.KProperty;
import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UniversalRecyclerView extends RecyclerView {
    public UniversalAdapter adapter;
    /**
     * Created as a field initializer, so it already exists when the constructor registers it on
     * the adapter.
     */
    public AdapterChangeObserver adapterChangeObserver = new AdapterChangeObserver(this);

    public UniversalRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // In the layout editor no adapter is created, so adapter stays null and the setters below
        // would fail.
        if(!isInEditMode()) {
            // Attributes are resolved against the app context's theme, not the view's own context.
            TypedArray typedArray = AppContextHolder.appContext.getTheme().obtainStyledAttributes(attrs, Styleable.UniversalRecyclerView, 0, 0);
            boolean showLoader = typedArray.getBoolean(Styleable.UniversalRecyclerView_showLoader, true);
            typedArray.getBoolean(Styleable.UniversalRecyclerView_initialAutoCall, true);
            typedArray.recycle();
            // showLoader defaults to true when the attribute is absent, and in that case the
            // adapter starts with one loader row.
            adapter =new UniversalAdapter(DBUtils.JsonCache.getInstance(), showLoader);
            UniversalRecyclerView.this.i(new DorririxRVSpaceFiller(UniversalRecyclerView.this));
            UniversalRecyclerView.this.setAdapter(adapter);
            // The loader row is inserted in the adapter's constructor, before this registration,
            // so the observer only sees changes made after this point.
            adapter.registerAdapterDataObserver(adapterChangeObserver);
            adapter.registerCallback("sc", new RecyclerViewCallback(UniversalRecyclerView.this));
        }
    }

    public void setAfterFillCallback(FillCallback afterFillCallback)
    {
        adapter.afterFillCallback = afterFillCallback;
    }

    public void setAutoNextPageLoading(boolean enabled)
    {
        adapter.autoNextPageLoading = enabled;
    }

    public void setRequestListener(RequestListener requestListener)
    {
        getAdapter().requestListener = requestListener;
    }

    @Override
    public UniversalAdapter getAdapter()
    {
        return adapter;
    }

    /**
     * Items are JSONObjects whose ty string selects the view type. A trailing item with ty rlb is
     * the loader row, and loaderShowing records whether it is currently in the list.
     */
    public static final class UniversalAdapter extends BaseListAdapter<JSONObject> {
        public DataSource dataSource;
        public FillCallback afterFillCallback;
        public String currentUrl;
        public String nextUrl;
        public String prevUrl;
        /**
         * Maps a URL to its in-flight LoadTask. onPreExecute cancels a second task for the same
         * URL, and onPostExecute removes the entry.
         */
        public Hashtable loadingTasks = new Hashtable() ;
        public boolean showLoader;
        public boolean autoNextPageLoading = true;
        /**
         * The same JSONObject is reused for every loader insert, so its state field is overwritten
         * in place each time.
         */
        public JSONObject loaderItem;
        public FillableViewHolder loaderViewHolder;
        public boolean loaderShowing = false;
        public RequestListener requestListener;

        public UniversalAdapter(DataSource dataSource, boolean showLoader)
        {
            this.showLoader = showLoader;
            this.dataSource = dataSource;
            try {
                loaderItem = new JSONObject().put("ty", "rlb");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With showLoader on, the list starts as a single loader row at position 0.
            addLoader();
        }

        @Override
        public final int getItemViewType(int position) {
            JSONObject item = position >= 0 && position < getItemCount() ? items.get(position) : null;
            // A missing ty falls back to the empty string before it is mapped by
            // DataModelTypes.typeOf.
            return DataModelTypes.typeOf(item.optString("ty", ""));
        }

        public final void addLoader()
        {
            if(showLoader)
            {
                try {
                    // put returns the same loaderItem, so every loader insert adds this one shared
                    // object with state reset to 1.
                    insertItem(items.size(), loaderItem.put("state", 1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loaderShowing = true;
            }
        }

        public final void loadPage(String url) {
            LoadTask task = new LoadTask(url);
            // The shared executor is created on first use and rebuilt whenever it is absent, shut
            // down or terminated.
            if(AsyncExecutors.executor == null || AsyncExecutors.executor.isShutdown() || AsyncExecutors.executor.isTerminated())
            {
                // Threads above the core size exit after 30 idle seconds. The queue holds 128
                // tasks, and when it is full the oldest queued task is discarded so the new one
                // can be added.
                AsyncExecutors.executor = new ThreadPoolExecutor(AsyncExecutors.corePoolSize, AsyncExecutors.maxPoolSize, 30L, TimeUnit.SECONDS, new LinkedBlockingDeque(128), new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            // AsyncTask requires this call on the main thread; onPreExecute runs right here,
            // before the task is queued.
            task.executeOnExecutor(AsyncExecutors.executor, new String[0]);
        }

        public final void insertItem(int pos, JSONObject data)
        {
            // Rejected items are dropped silently, with no notification.
            if(isInvalidItem(data))
                return;
            // Positions past the end are clamped, for example pos 10 on a 4-item list becomes 4,
            // which makes it an append.
            pos = pos>items.size() ? items.size() : pos ;
            // The list is changed under the items lock, which the other insert paths also take.
            // The adapter is notified only after the lock is released.
            synchronized (items) {
                // beforeFirstItems runs only when the list was empty before this insert.
                if (items.size() <= 0) {
                    beforeFirstItems();
                }
                items.add(pos, data);
                onItemsAdded(pos, 1);
            }
            notifyItemInserted(pos);
        }

        public final void addItems(final List list) {
            if(list!=null && list.size() > 0) {
                // Rejected entries are removed from the caller's own list. The index steps back
                // after each removal so the element that shifts into its place is still checked.
                for (int i = 0; i < list.size(); i++) {
                    if (isInvalidItem((JSONObject) list.get(i))) {
                        list.remove(i);
                        i--;
                    }
                }
                // The batch goes in after the existing items.
                int start = 0;
                if (items.size() > 0)
                    start = items.size();
                int count = list.size();
                synchronized (items) {
                    if (items.size() <= 0) {
                        beforeFirstItems();
                    }
                    // If the loader row is last, it is removed first and start moves back by one,
                    // so the batch takes the loader's slot. Example: 5 rows with the loader last
                    // give start 5; the loader is removed, start becomes 4, and the batch goes in
                    // at 4.
                    if (loaderShowing && items.size() > 0) {
                        String ty = items.get(items.size() - 1).optString("ty", "");
                        if (ty.equals("rlb")) {
                            items.remove(items.size() - 1);
                            // After the removal, the new size equals the removed row's former
                            // index.
                            notifyItemRemoved(items.size());
                            if (start > 0)
                                start--;
                            loaderShowing = false;
                        }
                    }
                    items.addAll(start, list);
                    onItemsAdded(start, count);
                }
                // A single item is reported with notifyItemInserted; larger batches use a range
                // insert.
                if (count == 1) {
                    notifyItemInserted(start);
                } else {
                    notifyItemRangeInserted(start, count);
                }
            }
        }

        public final boolean isInvalidItem(JSONObject item)
        {
            if(item == null)
                return true;
            // optString without a default returns an empty string for a missing key, which the
            // next check rejects.
            String type = item.optString("ty");
            if(type.isEmpty())
                return true;
            int itemType = DataModelTypes.typeOf(type);
            // typeOf returns -1 for a ty it does not support, and such items are rejected.
            if(itemType == -1) {
                String.format(Locale.getDefault(), "Unsupported DataModelType, %d with DataType = %s, passed while adding elements to list.", itemType, type);
                return true;
            }
            // items of type 211 are only kept while both registry flags are enabled
            if(itemType == 211) {
                // The registry is fetched from the global component each time a 211 item is
                // checked.
                FeedFeatureRegistry registry = ((FeatureRegistriesComponentImpl) FeatureRegistriesComponentHolder.INSTANCE.getComponent())
                        .feedFeatureRegistryProvider
                        .get();
                FeatureFlag.Delegate featureFlag = registry.featureFlag;
                KProperty<Object>[] properties = FeedFeatureRegistry.$$delegatedProperties;
                if (!(featureFlag.getValue(registry, properties[0]).isEnabled() && registry.feedFlag.getValue(registry, properties[3]).isEnabled())) {
                    return true;
                }
            }
            return false;
        }

        public final void maybeLoadMore(int firstPos, int totalItems, int firstVisibleItem) {
            if(autoNextPageLoading) {
                // Example: firstPos 15 plus firstVisibleItem 5 reaches totalItems 20 and triggers
                // a load, while 14 plus 5 does not. Comparing against currentUrl blocks a repeat
                // request, because LoadTask sets currentUrl as soon as it is built.
                if (firstPos + firstVisibleItem >= totalItems && !TextUtils.isEmpty(nextUrl) && !nextUrl.equals(currentUrl)) {
                    // The loader row is appended before the request so it shows while the page
                    // loads, but only if showLoader is on.
                    addLoader();
                    loadPage(nextUrl);
                }
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((RecyclerVH)holder).fill(position >= 0 && position < getItemCount() ? items.get(position) : null, this);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerVH vh = ViewHolderFactory.getInstance().getViewHolder(parent, viewType, this);
            // Holders of view type 8 that are FillableViewHolder are kept in loaderViewHolder,
            // which onPostExecute refills after a failed load. Only the most recently created one
            // is kept.
            if(viewType==8 && vh instanceof FillableViewHolder)
                loaderViewHolder = (FillableViewHolder) vh;
            return vh;
        }

        /**
         * onPreExecute runs on the calling thread and drops duplicate URLs. doInBackground
         * fetches, parses and fills the result fields, and onPostExecute applies those fields to
         * the list on the main thread.
         */
        public final class LoadTask extends AsyncTask {
            public boolean isAppend;
            public String url;
            public Boolean failed = false;
            public ArrayList<JSONObject> tiles;
            public JSONObject response;
            public String nextPage;
            public String prevPage;

            public LoadTask(String url)
            {
                // currentUrl is set when the task is built, so the page counts as requested before
                // it runs.
                currentUrl = url;
                this.url = url;
                // Because isAppend is false, onPostExecute uses its inline insert path rather than
                // addItems.
                isAppend = false;
            }

            @Override
            public final Object doInBackground(Object[] params) {
                MediaType mediaType = NetworkUtils.mediaType;
                String result;
                try {
                    // An empty URL skips the request, and the load is treated as failed.
                    if (!TextUtils.isEmpty(url)) {
                        // The URL passes through prepareUrl and addQueryParams, and the Uri
                        // builder then turns it back into a string.
                        String requestUrl = Uri.parse(NetworkUtils.addQueryParams(NetworkUtils.prepareUrl(url), null)).buildUpon().build().toString();
                        Request.Builder builder = new Request.Builder();
                        builder.url(requestUrl);
                        NetworkUtils.addHeaders(builder);
                        Request request = builder.build();
                        result = NetworkUtils.execute(NetworkUtils.getClient(), request, false);
                    } else {
                        result = null;
                    }
                } catch (Exception e) {
                    NetworkUtils.errorLogger.log(e);
                    result = null;
                }
                response = null;
                // A body that cannot be parsed leaves response null, which marks the load as
                // failed below.
                if(result != null) {
                    try {
                        response = new JSONObject(result);
                    } catch (Exception e) {
                        // a body that is not JSON counts as a failed load
                    }
                }
                if (response != null && response.length() > 0) {
                    // Only a gsc equal to the string 700 counts as success. Any other value,
                    // including a missing one, fails the load.
                    if (!"700".equals(response.optString("gsc"))) {
                        failed = true;
                        response.optString("msg", "");
                    } else {
                        // From here on, response holds the data object, and that object is what
                        // afterFillCallback receives.
                        response = response.optJSONObject("data");
                        if(response == null)
                        {
                            failed = true;
                        }else {
                            // A missing prev becomes an empty string and a missing next becomes
                            // null. onPostExecute ignores both cases.
                            prevPage = response.optString("prev");
                            nextPage = response.optString("next", null);
                            JSONObject det = response.optJSONObject("det");
                            JSONArray blocks = response.optJSONArray("blocks");
                            // Tiles are built only when both det and blocks are present. Otherwise
                            // tiles stays null and the page counts as loaded with no items.
                            if (det != null && blocks != null) {
                                if(dataSource != null) {
                                    // merge the details with the cached ones and persist them
                                    DBUtils.JsonCache jsonCache = (DBUtils.JsonCache) dataSource;
                                    JSONObject merged = new JSONObject();
                                    Iterator<String> keys = det.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        JSONObject value = null;
                                        try {
                                            value = det.getJSONObject(key);
                                        } catch (JSONException e) {
                                        }
                                        // Keys whose value is not a JSON object are skipped.
                                        if (value == null || key == null || "".equals(key)) {
                                            continue;
                                        }
                                        JSONObject cached = jsonCache.getCached(key);
                                        // When a cached entry exists, the new fields are merged
                                        // into it and the cached object becomes the value stored
                                        // below.
                                        if (cached != null) {
                                            DBUtils.JsonCache.merge(cached, value);
                                            value = cached;
                                        }
                                        try {
                                            merged.put(key, value);
                                        } catch (JSONException e) {
                                        }
                                        if ("".equals(key)) {
                                            continue;
                                        }
                                        // The memory cache is updated with the string form right
                                        // here, on the background thread.
                                        jsonCache.memoryCache.put(key, value.toString());
                                    }
                                    androidx.room.t persistTask = new androidx.room.t(jsonCache, merged, 8);
                                    // The merged map is passed to a task that is posted to the
                                    // main handler with no delay.
                                    MainHandler.handler.postDelayed(persistTask, 0L);
                                }
                                tiles = new ArrayList<>();
                                // Entries in blocks that are not objects are skipped.
                                for (int i = 0; i < blocks.length(); i++) {
                                    JSONObject jSONObject = blocks.optJSONObject(i);
                                    if (jSONObject != null) {
                                        tiles.add(jSONObject);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    failed = true;
                }

                return null;
            }

            @Override
            public final void onPostExecute(Object result) {
                // The URL is cleared first so the same page can be requested again, for example by
                // a retry.
                loadingTasks.remove(url);
                // itemCount works as a flag: it is set to 1 only when tiles were added, and it
                // decides which drd callback method runs.
                int itemCount = 0;
                if (failed) {
                    if (requestListener != null) {
                        requestListener.onFailure();
                    }
                    if (loaderViewHolder != null && loaderShowing) {
                        // A recall callback bound to this task is registered before the loader row
                        // is redrawn.
                        registerCallback("recall", new RecallCallback(this));
                        try {
                            // The loader row is refilled directly with state 2 instead of being
                            // updated through an adapter notification.
                            loaderItem.put("state", "2");
                            loaderViewHolder.fill(loaderItem, UniversalAdapter.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if(afterFillCallback != null)
                        afterFillCallback.onLoadFailed();
                } else {
                    if(requestListener != null)
                        requestListener.onSuccess();
                    // An empty or missing link does not clear the stored next or previous URL.
                    if (nextPage != null && !nextPage.equals("")) {
                        nextUrl = nextPage;
                    }
                    if (prevPage != null && !prevPage.equals("")) {
                        prevUrl = prevPage;
                    }
                    if (tiles != null && tiles.size() > 0) {
                        if (isAppend) {
                            addItems(tiles);
                        } else {
                            for (int i = 0; i < tiles.size(); i++) {
                                // Filtering happens in place, stepping back one index after each
                                // removal, the same way addItems does.
                                if (isInvalidItem(tiles.get(i))) {
                                    tiles.remove(i);
                                    i--;
                                }
                            }
                            int start;
                            synchronized (items) {
                                if (items.size() <= 0) {
                                    beforeFirstItems();
                                }
                                // Unlike addItems, this removes the last row whenever
                                // loaderShowing is set, without checking its ty.
                                if (loaderShowing && items.size() > 0) {
                                    items.remove(items.size() - 1);
                                    notifyItemRemoved(items.size());
                                    loaderShowing = false;
                                }
                                // Example: 3 rows with the loader last and 4 tiles; the loader is
                                // removed, start becomes 2, and the range insert covers positions
                                // 2 to 5.
                                start = items.size();
                                items.addAll(tiles);
                            }
                            if (tiles.size() == 1) {
                                notifyItemInserted(start);
                            } else {
                                notifyItemRangeInserted(start, tiles.size());
                            }
                        }
                        // A URL that has just loaded is cleared from prevUrl and nextUrl, then
                        // replaced by the page's own links if it has any. Example: loading nextUrl
                        // from a page with no next link leaves nextUrl null, so maybeLoadMore
                        // stops.
                        if (url.equals(prevUrl)) {
                            prevUrl = null;
                        }
                        if (url.equals(nextUrl)) {
                            nextUrl = null;
                        }
                        if (prevPage != null && !prevPage.equals("")) {
                            prevUrl = prevPage;
                        }
                        if (nextPage != null && !nextPage.equals("")) {
                            nextUrl = nextPage;
                        }
                        itemCount = 1;
                    } else {
                        // When no tiles arrive, a showing loader is removed so the list no longer
                        // ends with it.
                        if(loaderShowing && items.size()-1>=0 && items.size()-1<items.size()) {
                            items.remove(items.size() - 1);
                            notifyItemRemoved(items.size());
                            loaderShowing = false;
                        }
                    }
                    if (afterFillCallback != null) {
                        // The callback receives the whole item list, the stored next URL and the
                        // data object, not just the new tiles.
                        afterFillCallback.onPageLoaded(items, nextUrl, response);
                    }
                }
                // The drd callback runs after both success and failure. onDataReady runs only when
                // tiles were added; onDataFailed runs otherwise, including failures where tiles is
                // still null.
                FillCallback fillCallback = getCallback("drd");
                if (fillCallback != null) {
                    if (itemCount != 0) {
                        fillCallback.onDataReady(tiles);
                    } else {
                        fillCallback.onDataFailed(tiles);
                    }
                }
            }

            @Override
            public final void onPreExecute() {
                // A duplicate task cancels itself here, so its onPostExecute never runs and the
                // first task's entry stays in loadingTasks.
                if(loadingTasks.get(url) != null)
                {
                    cancel(true);
                }else{
                    // The entry is added before the request starts and removed when the result is
                    // applied.
                    loadingTasks.put(url, this);
                    super.onPreExecute();
                    if(requestListener != null)
                        requestListener.onStart();
                }
            }

        }
    }

}
