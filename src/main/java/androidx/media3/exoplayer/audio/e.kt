/*
 * A Runnable whose selector a picks one of three actions, with b as the target and c as its
 * argument.
 */
package androidx.media3.exoplayer.audio

import com.melravo.playercore.adaptive.FeedCachingManagerImpl

class e(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                // Forwards the exception c to y on the target's b field.
                val owner = b as n.a
                val arg = c as Exception
                owner.javaClass
                owner.b.y(arg)
            }
            1 -> {
                val owner = b as androidx.media3.exoplayer.video.c.g
                val arg = c as androidx.media3.exoplayer.video.r
                owner.javaClass
                arg.b()
            }
            else -> {
                // Every value other than 0 or 1 lands here; the offline manager is fetched anew on
                // each run and passed to the cache handler with the key.
                val owner = b as FeedCachingManagerImpl
                val key = c as String
                val manager = owner.getOfflineManager()
                owner.cacheHandler.handle(manager, key)
            }
        }
    }
}
