/*
 * Submits downloads to the platform DownloadManager and removes them again. Both submit methods
 * funnel into enqueueRequest, which returns a Long download id on success or the exception text as
 * a String on failure. Callers tell the two apart with instanceof. Failures are logged and never
 * thrown.
 */
package glance.internal.content.sdk;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import glance.internal.sdk.commons.CommonsHandler;
import glance.internal.sdk.commons.Logger;

import java.io.File;
import java.io.Serializable;

import javax.inject.Inject;

public final class AssetDownloadManager implements CommonsHandler {

	public final DownloadManager downloadManager;
	public final Context context;

	/**
	 * The notification flag is fixed here and applied to every request built by this instance.
	 */
	@Inject
	public AssetDownloadManager(Context context, boolean showNotification) {
		downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		this.notificationsEnabled = showNotification;
		this.context = context;
	}

	@Override
	public final Serializable submit(Uri uri, String description) {
		// -1 leaves the allowed network types unrestricted, and a null file location keeps the
		// system's default destination.
		return enqueueRequest(uri, -1, description, null);
	}

	@Override
	public final Serializable submitWithOptions(Uri uri, int networkType, String description, String fileLoc)
	{
		return enqueueRequest(uri, networkType ,description, fileLoc);
	}

	/**
	 * Request construction and enqueueing are guarded separately, so the log shows which step
	 * failed. Either failure yields e.toString() instead of an id.
	 */
	public final Serializable enqueueRequest(Uri uri, int networkType, String description, String fileLoc) {
		Logger.debug("submit asset (%s, %s, %s)", description, uri,networkType);
		DownloadManager.Request request;
		try {
			request = new DownloadManager.Request(uri);
			if(networkType != -1)
				request.setAllowedNetworkTypes(networkType);
			// Hidden visibility needs the platform's DOWNLOAD_WITHOUT_NOTIFICATION permission.
			// Without it, enqueue throws and the second catch returns the error text.
			if(!notificationsEnabled)
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
			if(fileLoc != null)
				request.setDestinationUri(Uri.fromFile(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) , fileLoc)));
			request.setTitle(description);
			request.setDescription("Downloading glances");
			request.setVisibleInDownloadsUi(false);
			Logger.debug("Content Download Request : " + request + ", networkType : " + networkType);
		} catch (Exception e) {
			Logger.error(e, "Unable to create request for URI: %s", uri);
			return e.toString();
		}
		try {
			return downloadManager.enqueue(request);
		} catch (Exception e) {
			Logger.error(e, "Unable to enqueue request for URI: %s", uri);
			return e.toString();
		}
	}

	@Override
	public final void remove(long downloadId) {
		Logger.debug("remove(%s)", downloadId);
		try {
			downloadManager.remove(downloadId);
		} catch (Exception e) {
			Logger.warn(e, "unable to remove(%s)", downloadId);
		}
	}

	public final boolean notificationsEnabled;
}
