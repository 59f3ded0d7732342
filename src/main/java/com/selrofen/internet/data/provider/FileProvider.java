/*
 * Serves files through the AndroidX FileProvider, first rewriting content URIs that start with the
 * external prefix into the pictorial_root form. openFile tries the rewritten URI first and, if
 * that throws or yields no descriptor, retries with the URI as given. The storage root used in the
 * rewrite is computed lazily and cached in storageRoot only when external storage reports mounted.
 */
package com.selrofen.internet.data.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import app.shared.base.log.DebugLog;

import java.io.File;
import java.io.FileNotFoundException;

public final class FileProvider extends androidx.core.content.FileProvider {
    public final String logTag = "FileProvider";
    public final String picFolder = "pic";
    /**
     * Null until the first rewrite made while storage is mounted; later calls reuse it without
     * checking the storage state again.
     */
    public String storageRoot;

    /**
     * Maps legacy "external/" content URIs onto the pictorial_root path
     * under the app's external files directory.
     */
    public final Uri resolveUri(Uri uri) {
        String externalPrefix = "content://com.selrofen.internet.data.provider.FileProvider/external/";
        String rootPrefix = "content://com.selrofen.internet.data.provider.FileProvider/pictorial_root";
        String root = this.storageRoot;
        if (root == null) {
            if ("mounted".equals(Environment.getExternalStorageState())) {
                File externalFilesDir = null;
                Context context = getContext();
                if (context != null) {
                    externalFilesDir = context.getExternalFilesDir(null);
                }
                if (externalFilesDir != null) {
                    root = externalFilesDir.getAbsolutePath();
                }
                this.storageRoot = root;
            } else {
                Context context = getContext();
                String packageName = null;
                if (context != null) {
                    packageName = context.getPackageName();
                }
                // This fallback root is not stored, so every call made while storage is unmounted
                // builds it again.
                root = "/storage/emulated/0/Android/data/" + packageName + File.separator + "files";
            }
        }
        // For root /r and a URI ending external/a.jpg, the result ends pictorial_root/r/pic/a.jpg,
        // with the root's leading slash acting as the separator.
        String newPrefix = rootPrefix + (root + File.separator + this.picFolder) + "/";
        String path = uri.toString();
        if (path.startsWith(externalPrefix)) {
            return Uri.parse(path.replace(externalPrefix, newPrefix));
        }
        return uri;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = super.openFile(resolveUri(uri), mode);
        } catch (Throwable th) {
            DebugLog.Companion.error(logTag, "load url failed 1! " + uri, th);
        }
        if (parcelFileDescriptor == null) {
            try {
                parcelFileDescriptor = super.openFile(uri, mode);
            } catch (FileNotFoundException e) {
                DebugLog.Companion.error(logTag, "load url failed 2! " + uri, e);
                // Only this second failure reaches the caller.
                throw e;
            }
        }
        return parcelFileDescriptor;
    }
}
