/*
 * Reads device, app and SDK facts from Android settings, Play services and package manager
 * lookups. Lookups that can fail for a missing package or an unavailable service return null or
 * false instead of throwing, while getAppVersionCode catches nothing. drawableToBitmap and toIcon
 * both go through toBitmap.
 */
package glance.internal.sdk.commons.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import glance.internal.sdk.commons.Logger
import java.util.Locale

/** Facts about this device, its apps and this SDK. */
object DeviceUtil {
    private const val SDK_VERSION_NAME = "9.8.7"

    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /** The SDK's version name, sent beside its version code 90807. */
    @JvmStatic
    fun getVersionName(): String = SDK_VERSION_NAME

    /**
     * The device's OS API level, e.g. 33 on Android 13, not this SDK's own version.
     */
    @JvmStatic
    fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    @JvmStatic
    fun getLocale(): String = Locale.getDefault().toString()

    /**
     * Same value as getLocale: the default locale's string form, e.g. en_US.
     */
    @JvmStatic
    fun getUserLocale(): String = Locale.getDefault().toString()

    /** Advertising id from Play services; null where it is unavailable or limited. Blocks. */
    @JvmStatic
    fun getAdId(context: Context): String? = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).takeIf { !it.isLimitAdTrackingEnabled }?.id
    } catch (e: Exception) {
        Logger.w(e, "Advertising id unavailable")
        null
    }

    @JvmStatic
    fun getUserAgentString(context: Context, useWebUserAgent: Boolean): String? = try {
        // The web path reads the system WebView's default agent. The other path and the catch
        // fallback read the JVM http.agent property, which can be null.
        if (useWebUserAgent) WebSettings.getDefaultUserAgent(context) else System.getProperty("http.agent")
    } catch (e: Exception) {
        Logger.w(e, "User agent unavailable")
        System.getProperty("http.agent")
    }

    /** Deep links are kept inside this app. */
    @JvmStatic
    fun getTargetPackageName(context: Context): String = context.packageName

    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    @JvmStatic
    fun getAppVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28 longVersionCode is used; older releases only have the int versionCode,
        // widened to Long. Unlike isPackageInstalled, no exception is caught here.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        // Null or empty names return false without a package manager lookup.
        if (packageName.isNullOrEmpty()) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean = isPackageInstalled(context, packageName)

    @JvmStatic
    fun getAppIcon(context: Context, packageName: String?): Drawable? = try {
        packageName?.let { context.packageManager.getApplicationIcon(it) }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable's own bitmap is returned as is, so the caller shares it with the
        // drawable.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // Intrinsic size is -1 for drawables without one, such as a ColorDrawable, and
        // createBitmap rejects sizes below 1. Each side is therefore raised to at least 1, so a
        // ColorDrawable becomes a 1x1 bitmap.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Setting the bounds to the canvas makes the drawable fill the whole bitmap, and the new
        // bounds stay on the drawable after this call.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap = toBitmap(drawable)

    @JvmStatic
    fun toIcon(drawable: Drawable): Icon = Icon.createWithBitmap(toBitmap(drawable))
}
