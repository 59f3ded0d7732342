/*
 * Queries the status provider as two different installed packages and compares the rows returned.
 * queryAs registers the package, sets the binder's calling uid and the provider's per-thread
 * attribution source so the provider sees that package as the caller, and turns the cursor into
 * "column=value" strings, or null when no cursor comes back. Both overrides are cleared in
 * finally, so one query cannot leak its caller into the next.
 */
package glance.sdk.api

import android.content.AttributionSource
import android.content.ContentProvider
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder

/** A listed partner's query of the status provider gets the status row; an unlisted caller gets none. */
@RunWith(RobolectricTestRunner::class)
class GlanceStatusProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val uri = Uri.parse("content://glance.sdk.api.provider/status")

    /** Queries as the installed app [pkg] (uid [uid]), as the binder hands the caller to the provider. */
    @Suppress("UNCHECKED_CAST")
    private fun queryAs(pkg: String, uid: Int): List<String>? {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg; applicationInfo = ApplicationInfo().also { it.packageName = pkg; it.uid = uid } })
        ShadowBinder.setCallingUid(uid)
        // The provider runs in process, so localContentProvider gives the instance whose hidden
        // field is set next.
        val provider = app.contentResolver.acquireContentProviderClient(uri)!!.use { it.localContentProvider!! }
        // mCallingAttributionSource is a ThreadLocal on ContentProvider; setting it on this thread
        // makes the calling package visible to the provider during the query.
        val source = ContentProvider::class.java.getDeclaredField("mCallingAttributionSource")
            .apply { isAccessible = true }.get(provider) as ThreadLocal<AttributionSource?>
        source.set(AttributionSource.Builder(uid).setPackageName(pkg).build())
        try {
            // Each row yields its first column's name and value, so one row with status set to
            // false reads "status=false".
            return app.contentResolver.query(uri, null, null, null, null)?.use { c ->
                generateSequence { if (c.moveToNext()) c.getColumnName(0) + "=" + c.getString(0) else null }.toList() }
        } finally { source.remove(); ShadowBinder.reset() }
    }

    @Test
    fun partnerGetsStatusAndUnlistedCallerNone() {
        assertEquals(listOf("status=false"), queryAs("com.koral", 10_101))
        // null means the query returned no cursor at all, not an empty one.
        assertNull(queryAs("com.example.other", 10_102))
    }
}
