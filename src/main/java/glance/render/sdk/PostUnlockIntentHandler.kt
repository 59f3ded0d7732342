package glance.render.sdk

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import glance.content.sdk.model.AppMeta
import glance.internal.sdk.config.OciAppConfig
import glance.internal.sdk.commons.util.IntentCompat
import kotlinx.coroutines.DisposableHandle

/**
 * Starts an intent once the phone is unlocked: at once when the keyguard is not locked, else when
 * the user is next present. The interim action runs while it waits, the post-unlock action after
 * the start.
 */
class PostUnlockIntentHandler private constructor() : PendingIntentHandler {

    /** The page shown now, told when an unlock it waits for has gone through. */
    var unlockListener: RenderUnlockListener? = null

    /** The unlock waited for now (its receiver); cancelling it drops the waiting action. */
    @JvmField
    var pendingUnlock: DisposableHandle? = null

    /** The apps an install after the unlock is for, with their install config (the app-install delegate sets them). */
    var appMetaList: List<AppMeta?>? = null
    var ociAppConfig: OciAppConfig? = null

    /** The prepared install waits as the user's "install later". */
    var isInstallLater = false

    /** The intent prepareIntent left for submit. */
    var pendingInstall: Intent? = null
        private set

    /** The install error the app-install dialog shows; its retry clears it. */
    var installError: String? = null

    /** The last install submitted, with its app context, kept for a retry. */
    private var lastInstall: Intent? = null
    private var lastContext: Context? = null

    /** Starts the prepared intent once the phone is unlocked (nothing when none is prepared). */
    fun submit(context: Context) {
        val intent = pendingInstall ?: return
        pendingInstall = null
        lastInstall = intent
        lastContext = context.applicationContext
        handleIntent(context, intent, null, null)
    }

    /** Starts the last submitted install again (the app-install dialog's retry). */
    fun retryInstalls() {
        val intent = lastInstall ?: return
        val context = lastContext ?: return
        handleIntent(context, intent, null, null)
    }

    /** The user closed the app-install dialog: the pending install and its apps are dropped. */
    fun onDialogDismissed(context: Context?) {
        pendingInstall = null
        appMetaList = null
        ociAppConfig = null
        isInstallLater = false
        installError = null
    }

    /** The intent starts after the unlock; the calling screen finishes then if asked. */
    override fun launch(context: Context, intent: Intent, renderConfig: RenderConfig?, renderState: RenderState?,
                        showInterim: Boolean, finishOnLaunch: Boolean, postUnlockAction: Runnable?) {
        handleIntent(context, intent, null) {
            if (finishOnLaunch) (context as? android.app.Activity)?.finish()
            postUnlockAction?.run()
        }
    }


    fun handleIntent(context: Context, intent: Intent, interimAction: Runnable?, postUnlockAction: Runnable?) {
        val app = context.applicationContext
        afterUnlock(app, interimAction) { start(app, intent, postUnlockAction) }
    }

    /**
     * The trigger intent (`glance.action.trigger.unlock`) only asks for the unlock: nothing is
     * started, the callback runs once the phone is unlocked, then the post-unlock action.
     */
    fun triggerUnlock(context: Context, intent: Intent, interimAction: Runnable?, postUnlockAction: Runnable?, callback: Runnable) {
        afterUnlock(context.applicationContext, interimAction) {
            callback.run()
            postUnlockAction?.run()
        }
    }

    private fun afterUnlock(app: Context, interimAction: Runnable?, action: () -> Unit) {
        if (app.getSystemService(KeyguardManager::class.java)?.isKeyguardLocked != true) {
            action()
            return
        }
        interimAction?.run()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) {
                app.unregisterReceiver(this)
                pendingUnlock = null
                action()
            }
        }
        pendingUnlock?.dispose()
        IntentCompat.registerReceiverCompat(app, receiver, IntentFilter(Intent.ACTION_USER_PRESENT), false)
        pendingUnlock = DisposableHandle { runCatching { app.unregisterReceiver(receiver) } }
    }

    /** A screen that goes: the unlock it waits for is dropped, its listener too. */
    fun cleanUpInstance(context: Context) {
        pendingUnlock?.dispose()
        pendingUnlock = null
        unlockListener = null
    }

    private fun start(context: Context, intent: Intent, postUnlockAction: Runnable?) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        unlockListener?.onSuccess()
        postUnlockAction?.run()
    }

    companion object {
        private val instance = PostUnlockIntentHandler()

        @JvmStatic
        fun getInstance(): PostUnlockIntentHandler = instance

        @JvmStatic
        fun get(): PostUnlockIntentHandler = instance

        @JvmStatic
        fun isListEmpty(list: List<*>?): Boolean = list.isNullOrEmpty()

        /** Leaves [intent] for submit, for the apps [appMetas] with their install config. */
        @JvmStatic
        fun prepareIntent(intent: Intent, appMetas: List<AppMeta?>, config: OciAppConfig?) {
            instance.pendingInstall = intent
            instance.appMetaList = appMetas
            instance.ociAppConfig = config
        }
    }
}
