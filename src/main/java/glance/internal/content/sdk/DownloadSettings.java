/*
 * A mutable bag of download collaborators and settings, including the scheduler, HTTP client,
 * transports, preferences and receiver. All fields are public and set directly. Builder just holds
 * one fresh instance. clone() gives a shallow copy through Object.clone.
 */
package glance.internal.content.sdk;

import android.content.SharedPreferences;

import glance.internal.content.sdk.transport.ContentTransport;
import glance.internal.content.sdk.transport.RestTransport;
import glance.internal.content.sdk.transport.StreamTransport;
import glance.internal.content.sdk.transport.TransportHooks;
import glance.internal.sdk.commons.DownloadReceiver;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.commons.job.TaskScheduler;

import okhttp3.OkHttpClient;

public final class DownloadSettings implements Cloneable
{
    /**
     * The int argument is ignored; this only gives outside code access to the private constructor.
     */
    public DownloadSettings(int i) {
        this();
    }

    private DownloadSettings() {}
    public TaskScheduler jobScheduler;
    public int retryCount;
    public boolean enabled;
    public String url;
    /**
     * Only mode has a non-default starting value. References start null, counts at 0 and flags
     * false.
     */
    public int mode = 1;
    public OkHttpClient httpClient;
    public ContentTransport primaryTransport;
    public ContentTransport secondaryTransport;
    public android.content.Context webViewFeature;
    public TransportHooks batchTransport;
    public String cacheKey;
    public StreamTransport streamTransport;
    public RegionProvider queue;
    public SharedPreferences preferences;
    public UserManager sdkVersion;
    public RestTransport restTransport;
    public DownloadReceiver downloadReceiver;

    public static final class Builder
    {
        public final DownloadSettings settings = new DownloadSettings(0);
    }

    /**
     * Object.clone copies field references, so a clone shares its client, transports and other
     * collaborators with the original.
     */
    @Override
    public final DownloadSettings clone()
    {
        try {
            return (DownloadSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            //Won't happen
            throw new AssertionError(e);
        }
    }
}
