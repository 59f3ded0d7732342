/*
 * Gathers device-level helpers in one singleton: clipboard copy, building legal-page URLs, device
 * identifiers, version and provisioning checks, and clearing app data. The two identifiers are
 * computed lazily and cached in private fields for the life of the process. getUniqueDeviceId
 * hashes the MediaDrm device unique id with SHA-256, and getDeviceHash hashes ANDROID_ID together
 * with the board and model using MD5. androidId is public, and when it is already set it is used
 * instead of reading Settings.
 */
package com.selrofen.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaDrm
import android.net.Uri
import android.os.Build
import android.provider.Settings

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID

object DeviceUtils{

   /**
    * Null means either not yet computed or failed, so a failed lookup is retried on the next call.
    */
   private var uniqueDeviceId : String? = null
   private var deviceHash : String? = null
   var androidId : String? = null

   val carrierCodes = listOf<String>("retca", "tracfone", "bwaca", "tkpca", "VZW", "att", "tmo", "sprint", "repw", "attpre",
   "cricket", "cc", "usc", "retus", "rcica", "wndca", "dmc", "bby", "amz", "acg",
   "Ira", "comcast", "fi", "vzwpre", "boost", "openpe", "altmx", "openmx", "openla", "opencl",
   "retpe", "avaco", "womcl", "attmx", "retmx", "tigca1st", "tigca", "tefunl", "retla1st", "tefla",
   "retel", "retla", "retar", "retbr", "tigco", "timbr", "oibr", "niipe", "niimx",
     "niicl","niibr", "iusmx", "entcl", "perar", "tefco", "tefpe", "tefcl", "tefar", "tefmx",
     "tefbr", "amxco", "amxpe", "amxla", "amxar", "amxcl", "amxmx", "amxpr", "amxbr", "retjp", "ymobile","softbank"
   )

   fun copyToClipboard(activity: Context, copyText: String){
      val clipboard: ClipboardManager =
         activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

      // Creates a new text clip to put on the clipboard
      val clip: ClipData = ClipData.newPlainText("device_id_text", copyText)

      // Set the clipboard's primary clip.
      clipboard.setPrimaryClip(clip)
   }

   /**
    * Puts region first, the fixed source parameter second and locale last, for example region "us"
    * and locale "en" give region=us, then utm_source=partner, then locale=en; the values are
    * inserted as given, without URL encoding.
    */
   fun buildEulaUrl(targetRegion: String, locale: String): String {
      val eulaAnalyticsParam = "utm_source=partner"
      val eulaUrl = "https://vendor.example/eula?region=$targetRegion&${eulaAnalyticsParam}&locale=$locale"
      return eulaUrl
   }

   fun buildPrivacyPolicyUrl(targetRegion: String, locale: String): String {
      val privacyAnalyticsParam = "utm_source=partner"
      val privacyPolicyUrl = "https://vendor.example/privacy-policy?region=$targetRegion&${privacyAnalyticsParam}&locale=$locale"
      return privacyPolicyUrl
   }

   fun getUniqueDeviceId() : String? {

      uniqueDeviceId?.let {
         return uniqueDeviceId
      }

      // MediaDrm throws when the device does not support the scheme this UUID selects, and the
      // catch below turns that into null.
      val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

      var mediaDrm: MediaDrm? = null
      try {
         mediaDrm = MediaDrm(WIDEVINE_UUID)
         val widevineId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)

         // Hashing means the raw id is never returned: the 32-byte digest becomes 64 hex
         // characters.
         val id = MessageDigest.getInstance("SHA-256")
         id.update(widevineId)
         val digest = id.digest()

         uniqueDeviceId = toHexString(digest)
         return uniqueDeviceId
      }
      catch (e : Exception){
         uniqueDeviceId = null
         return uniqueDeviceId
      }
      finally {
         // Closes the MediaDrm on every path, including the early returns inside try and catch.
         mediaDrm?.close()
      }
   }

   /**
    * Each byte becomes two lowercase hex digits, and negative bytes print as unsigned, for example
    * -1 gives "ff".
    */
   private fun toHexString(bytes: ByteArray): String =
      bytes.joinToString("") { "%02x".format(it) }

   fun getDeviceHash(context : Context): String {

      deviceHash?.let {
         return it
      }

      if (androidId == null)
         androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

      // If Settings returns null, the literal text "null" is concatenated with BOARD and MODEL.
      val hashString = (androidId + Build.BOARD + Build.MODEL)

      // MD5 yields 16 bytes, so the hash is 32 hex characters.
      val digest = MessageDigest.getInstance("MD5")
      val digestBytes = digest.digest(hashString.toByteArray(StandardCharsets.UTF_8))

      val sb = StringBuilder (digestBytes.size * 2)

      for (digestByte in digestBytes) {
         sb.append(String.format("%02x", digestByte))

      }
      deviceHash = sb.toString()
      // deviceHash was just assigned, so the empty fallback only satisfies the nullable type.
      return deviceHash ?: ""
   }

   fun isAndroid12OrHigher() : Boolean{
      // R is API 30, so this is true from API 31 on.
      return (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
   }

   fun isDeviceNotProvisioned(context: Context) : Boolean{

      // True when DEVICE_PROVISIONED is 0 or missing, since 0 is also the default, which matches
      // the method name.
      val isDeviceProvisioned = Settings.Global.getInt(
         context.contentResolver, Settings.Global.DEVICE_PROVISIONED, 0) == 0

      return isDeviceProvisioned
   }

   val MOTO_CHANNEL_ID_URI: Uri = Uri.parse("content://com.motorola.android.providers.settings/global/channel_id")
   private val subChannelIdUri = Uri.parse("content://com.motorola.android.providers.settings/global/sub_channel_id")

   /**
    * Evaluated on every read; TIRAMISU is API 33.
    */
   val isAndroid13AndAbove: Boolean
      get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

   /** Wipes the app's data, as Settings > Clear storage does; the process is killed. */
   fun clearApplicationData(context: Context) {
      (context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager).clearApplicationUserData()
   }
}
