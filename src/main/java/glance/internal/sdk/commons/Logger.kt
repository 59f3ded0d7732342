/*
 * Routes every SDK log call through the private out method. Each alias only fixes a priority and
 * an optional throwable. out copies the tree list under its lock, builds the text once, and passes
 * it to each tree with the fixed tag. plant, uproot and isPlanted lock the same list, so trees can
 * be added or removed while other threads log.
 */
package glance.internal.sdk.commons

import android.util.Log
import java.util.IllegalFormatException

/**
 * The SDK's log front: every call is formatted once and handed to the planted trees
 * (DebugTree writes to android.util.Log). Nothing is written while no tree is planted.
 */
object Logger {
    private const val TAG = "GlanceSDK"

    /**
     * Exposed as a plain field for Java callers. out never iterates it directly; it copies it
     * inside synchronized(trees).
     */
    @JvmField
    val trees = ArrayList<LogHandler>()

    /**
     * A sink for finished lines: it receives TAG, an android.util.Log priority constant and the
     * formatted text.
     */
    abstract class LogHandler {
        abstract fun log(tag: String, priority: Int, message: String)
    }

    open class DebugTree : LogHandler() {
        /**
         * Log.println takes the priority as given, so the alias a caller used picks the logcat
         * level directly.
         */
        override fun log(tag: String, priority: Int, message: String) {
            Log.println(priority, tag, message)
        }
    }

    @JvmStatic
    fun plant(tree: LogHandler) {
        // The list is an ArrayList, so a tree planted twice receives every line twice.
        synchronized(trees) { trees.add(tree) }
    }

    @JvmStatic
    fun uproot(tree: LogHandler) {
        // remove drops only the first equal entry, so a tree planted twice still receives lines
        // after one uproot.
        synchronized(trees) { trees.remove(tree) }
    }

    @JvmStatic
    fun isPlanted(tree: LogHandler): Boolean = synchronized(trees) { tree in trees }

    private fun out(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
        // Copying first lets trees call back outside the lock, and lets plant or uproot run during
        // delivery without disturbing the loop.
        val planted = synchronized(trees) { trees.toList() }
        // Returning before format skips the formatting work when no tree would receive the text.
        if (planted.isEmpty()) return
        var text = format(message ?: "", args)
        // Example: d(t) has no message, so the text is the stack trace alone. With a message, the
        // trace follows it on a new line.
        if (t != null) text = (if (text.isEmpty()) "" else text + "\n") + Log.getStackTraceString(t)
        planted.forEach { it.log(TAG, priority, text) }
    }

    /** printf-style when the message holds a format; otherwise the arguments are appended. */
    private fun format(message: String, args: Array<out Any?>): String {
        // With no arguments the message is returned untouched, so a literal % in it is never
        // parsed.
        if (args.isEmpty()) return message
        if (message.contains('%')) {
            try {
                // Example: ("count %d", 3) gives "count 3". Arguments beyond the specifiers are
                // ignored by String.format.
                return String.format(message, *args)
            } catch (e: IllegalFormatException) {
            }
        }
        // Reached when there is no %, or when formatting failed. Example: ("%d items", "x") throws
        // a conversion error and becomes "%d items x". ("loaded", 3, null) becomes "loaded 3
        // null".
        return message + " " + args.joinToString(" ")
    }

    @JvmStatic fun v(message: String?, vararg args: Any?) = out(Log.VERBOSE, null, message, args)
    @JvmStatic fun verbose(message: String?, vararg args: Any?) = out(Log.VERBOSE, null, message, args)

    @JvmStatic fun d(message: String?, vararg args: Any?) = out(Log.DEBUG, null, message, args)
    /**
     * A throwable with no message, logged at DEBUG.
     */
    @JvmStatic fun d(t: Throwable?) = out(Log.DEBUG, t, null, emptyArray())
    @JvmStatic fun debug(message: String?, vararg args: Any?) = out(Log.DEBUG, null, message, args)
    @JvmStatic fun log(message: String?, vararg args: Any?) = out(Log.DEBUG, null, message, args)
    @JvmStatic fun log(t: Throwable?) = out(Log.DEBUG, t, null, emptyArray())
    @JvmStatic fun logMessage(message: String?, vararg args: Any?) = out(Log.DEBUG, null, message, args)
    @JvmStatic fun logDebug(message: String?, vararg args: Any?) = out(Log.DEBUG, null, message, args)
    @JvmStatic fun logFormat(message: String?, vararg args: Any?) = out(Log.DEBUG, null, message, args)
    /**
     * Built with a string template, so a null tag or message prints as "null". Because no
     * arguments are passed, any % stays literal.
     */
    @JvmStatic fun logTagged(tag: String?, message: String?) = out(Log.DEBUG, null, "$tag: $message", emptyArray())
    @JvmStatic fun logValue(key: String?, value: Any?) = out(Log.DEBUG, null, "$key = $value", emptyArray())
    @JvmStatic fun logStringValue(key: String?, value: String?) = out(Log.DEBUG, null, "$key = $value", emptyArray())

    @JvmStatic fun i(message: String?, vararg args: Any?) = out(Log.INFO, null, message, args)
    @JvmStatic fun info(message: String?, vararg args: Any?) = out(Log.INFO, null, message, args)
    @JvmStatic fun logInfo(message: String?, vararg args: Any?) = out(Log.INFO, null, message, args)

    @JvmStatic fun w(message: String?, vararg args: Any?) = out(Log.WARN, null, message, args)
    @JvmStatic fun w(t: Throwable?, message: String?, vararg args: Any?) = out(Log.WARN, t, message, args)
    @JvmStatic fun warn(message: String?, vararg args: Any?) = out(Log.WARN, null, message, args)
    @JvmStatic fun warn(t: Throwable?, message: String?, vararg args: Any?) = out(Log.WARN, t, message, args)
    @JvmStatic fun logWarn(message: String?, vararg args: Any?) = out(Log.WARN, null, message, args)
    @JvmStatic fun warnWithCause(t: Throwable?, message: String?, vararg args: Any?) = out(Log.WARN, t, message, args)

    @JvmStatic fun e(message: String?, vararg args: Any?) = out(Log.ERROR, null, message, args)
    @JvmStatic fun e(t: Throwable?, message: String?, vararg args: Any?) = out(Log.ERROR, t, message, args)
    @JvmStatic fun error(message: String?, vararg args: Any?) = out(Log.ERROR, null, message, args)
    @JvmStatic fun error(t: Throwable?, message: String?, vararg args: Any?) = out(Log.ERROR, t, message, args)
    @JvmStatic fun errorWithCause(t: Throwable?, message: String?, vararg args: Any?) = out(Log.ERROR, t, message, args)
    @JvmStatic fun errorWithArgs(t: Throwable?, message: String?, vararg args: Any?) = out(Log.ERROR, t, message, args)
    @JvmStatic fun exception(t: Throwable?, message: String?, vararg args: Any?) = out(Log.ERROR, t, message, args)
    @JvmStatic fun logError(message: String?, vararg args: Any?) = out(Log.ERROR, null, message, args)
    @JvmStatic fun logError(t: Throwable?, message: String?, vararg args: Any?) = out(Log.ERROR, t, message, args)
    @JvmStatic fun logException(t: Throwable?) = out(Log.ERROR, t, null, emptyArray())
    @JvmStatic fun logException(t: Throwable?, message: String?, vararg args: Any?) = out(Log.ERROR, t, message, args)
    @JvmStatic fun recordException(t: Throwable?) = out(Log.ERROR, t, null, emptyArray())
    @JvmStatic fun reportException(t: Throwable?) = out(Log.ERROR, t, null, emptyArray())
}
