/*
 * Animates reaction images that drift along curved paths over the view while fading and shrinking.
 * Each reaction is first turned into a bitmap, either a drawable tinted with a random palette
 * color or an image loaded by Glide. It is then emitted into a shared flow. The collector started
 * by onStart builds an animator for each reaction and adds it to activeReactions, which onDraw
 * paints on every frame and which the animator's end listener prunes. onStart must run before
 * reactions are dispatched, because a shared flow without a collector discards emitted values.
 * cancelScope stops both the collector and the auto-pilot loop.
 */
package com.dorririx.core.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.toColorInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.dorririx.core.R
import java.util.LinkedList
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReactionStreamView : View {

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, DEFAULT_FLAG)

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    private var scope: CoroutineScope? = null
    /**
     * Example: setting 250 stores 250 here but 100 in clampedViewCount, and setting 0 gives 1.
     */
    var viewCount = 1L
        set(value) {
            field = value
            // The raw count is kept; the rate of reactions uses it limited to 1..100.
            clampedViewCount = when {
                value < 1 -> 1L
                value > 100 -> 100L
                else -> value
            }.toFloat()
        }

    private var clampedViewCount: Float = 1.0f
    /**
     * Read only when onStart runs, so changing it later takes effect at the next onStart.
     */
    var onAutoPilot = true

    private val colors = listOf(
        "#8A40FF".toColorInt(),
        "#F93D66".toColorInt(),
        "#FFCE00".toColorInt(),
        "#7EE846".toColorInt(),
        "#03DAC6".toColorInt(),
    )
    /**
     * Each entry holds path points as fractions of the view's measured width and height, which
     * getBitmapAnimator multiplies by the real size.
     */
    private val controlPoints = listOf(
        ControlPoint(
            0.6f, 0.5f,
            0.65f, 0.4f,
            0.28f, 0.6f,
            0.1f
        ),
        ControlPoint(
            0.7f, 0.31f,
            0.62f, 0.55f,
            0.32f, 0.7f,
            0.11f
        ),
        ControlPoint(
            0.65f, 0.7f,
            0.55f, 0.5f,
            0.85f, 0.6f,
            0.11f
        ),
    )
    private val activeReactions = LinkedList<ReactionInfo>()
    /**
     * Reactions without a bitmap are dropped by the collector's filter. The buffer has no limit,
     * so a collector that lags still receives every reaction in order.
     */
    private val reactionFlow by lazy { MutableSharedFlow<ReactionInfo>(extraBufferCapacity = Int.MAX_VALUE) }

    private fun getRandomControlPoint(): ControlPoint {
        return controlPoints.random()
    }

    private fun getRandomDuration(): Long {
        // The upper bound is exclusive, so durations run from 2000 to 5999 ms.
        return Random.nextLong(2000, 6000)
    }

    private fun getRandomInterval(): Long {
        return Random.nextLong(2000, 12000)
    }

    /**
     * Returns a fixed point despite the name: on a 1000 by 2000 view it is always (720, 1800).
     */
    private fun getRandomOrigin(): Pair<Float, Float> {
        return (width * 0.72f) to (height * 0.90f)
    }

    private fun emitReaction(origin: Pair<Float, Float>, resBitmap: Bitmap?, duration: Long) {
        val reactionInfo = ReactionInfo(resBitmap, duration, 1L)
        reactionInfo.origin = origin
        reactionFlow.tryEmit(reactionInfo)
    }

    suspend fun dispatchReaction(@DrawableRes res: Int, duration: Long) = withContext(Dispatchers.Default) {
        val origin = getRandomOrigin()

        // mutate() keeps the color filter from spreading to other drawables that share the same
        // resource state; toBitmap() renders at the drawable's intrinsic size.
        val resBitmap = AppCompatResources.getDrawable(context, res)?.mutate()?.run {
            colorFilter = PorterDuffColorFilter(colors.random(), PorterDuff.Mode.SRC_IN)
            toBitmap()
        }
        // A missing drawable yields a null bitmap, and the collector's filter drops that reaction
        // silently.
        emitReaction(origin, resBitmap, duration)
    }

    suspend fun dispatchReactionRandom(@DrawableRes res: Int) {
        dispatchReaction(res, getRandomDuration())
    }

    /**
     * Unlike the other dispatch methods, this one uses the caller's origin instead of
     * getRandomOrigin.
     */
    private suspend fun dispatchReactionAt(origin: Pair<Float, Float>, imageUrl: String) {

        val resBitmap = getImageFromUrl(imageUrl)

        emitReaction(origin, resBitmap, getRandomDuration())
    }

    private suspend fun dispatchReactionFromUrl(imageUrl: String) {
        val origin = getRandomOrigin()

        val resBitmap = getImageFromUrl(imageUrl)

        emitReaction(origin, resBitmap, getRandomDuration())
    }

    /**
     * Blocks an IO thread until Glide delivers a 256 by 256 bitmap; a caught GlideException yields
     * null.
     */
    private suspend fun getImageFromUrl(url: String) = withContext(Dispatchers.IO) {

        try {

            return@withContext Glide.with(context)
                .asBitmap()
                .load(url)
                .submit(256, 256)
                .get()

        } catch (e: GlideException){
        }

        return@withContext null
    }


    fun onStart() {
        // Cancelling any previous scope first prevents a repeated onStart from leaving duplicate
        // collectors and auto-pilot loops running.
        scope?.cancel()
        // SupervisorJob keeps a failure in one child from cancelling the other.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        scope?.launch {

            reactionFlow
                .filter { it.resBitmap != null }
                .collect { reactionInfo ->
                    getBitmapAnimator(reactionInfo).start()

                    // Both the animator start and this add happen on the main thread, so the
                    // reaction is already in the list before the next draw.
                    activeReactions.add(reactionInfo)
                }

        }

        if(onAutoPilot) {
            scope?.launch {

                withContext(Dispatchers.Default){
                    while (true) {

                        // One to ten hearts per round, scaled by the view count.
                        val clampedViewCount = (clampedViewCount / 100f * 10f).coerceIn(1f..10f).toInt()
                        val batch = (1..clampedViewCount).map { getRandomDuration() }

                        val first = batch.firstOrNull()
                        batch.forEach { duration ->
                            dispatchReaction(
                                R.drawable.ic_icon_heart_filled_36dp,
                                duration
                            )
                        }
                        // The next round waits at least as long as the first heart's animation, or
                        // longer if the random interval of 2000 to 11999 ms is larger.
                        delay((first ?: getRandomDuration()).coerceAtLeast(getRandomInterval()))

                    }
                }

            }
        }

    }

    fun cancelScope() {

        try {
            // The scope reference stays set after cancelling; onStart cancels it again and then
            // replaces it.
            scope?.cancel()
        } catch (e: Exception) {
        }

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        activeReactions.forEach {
            it.resBitmap?.run {
                // A null source rectangle draws the whole bitmap scaled into dstRectF, using the
                // paint the animator updates.
                canvas?.drawBitmap(this, null, it.dstRectF, it.paint)
            }
        }

    }

    @Keep
    private fun getBitmapAnimator(reactionInfo: ReactionInfo): Animator {
        val controlPoint = getRandomControlPoint()

        val virtualOrigin = reactionInfo.origin
        val maxX = measuredWidth.toFloat()
        val maxY = measuredHeight.toFloat()

        // When an origin is present, the first control point matches the start, with only y
        // limited to the view height. Example: origin (720, 1800) on a 1000 by 2000 view gives
        // both start and cp1 at (720, 1800).
        val cp1 = virtualOrigin?.let {
            val x1 = it.first
            val y1 = min(it.second, maxY)
            x1 to y1
        } ?: (controlPoint.x1 * maxX to controlPoint.y1 * maxY)

        val startPosition = virtualOrigin?.let {
            min(it.first, maxX) to min(it.second, maxY)
        } ?: (controlPoint.x0 * maxX to controlPoint.y0 * maxY)

        val path = Path().apply {
            moveTo(startPosition.first, startPosition.second)
            cubicTo(
                cp1.first, cp1.second,
                maxX * (controlPoint.x2), maxY * (controlPoint.y2),
                maxX * (controlPoint.x3), maxY * (controlPoint.y3)
            )
        }

        // Splits the path into two float holders that drive the x and y properties of the reaction
        // in step.
        val objectAnimator = ObjectAnimator.ofFloat(reactionInfo, "x", "y", path)

        val alphaProp = PropertyValuesHolder.ofFloat("alpha", 1f, 0f + 0.3f)
        val scaleProp = PropertyValuesHolder.ofFloat("scale", 1.0f, 0.0f)

        objectAnimator.run {

            // Merges the x and y holders with alpha (1 to 0.3) and scale (1 to 0) into one
            // animator, so all four change together over the same duration.
            return ObjectAnimator.ofPropertyValuesHolder(
                reactionInfo,
                alphaProp,
                scaleProp,
                *objectAnimator.values
            ).apply {
                interpolator = DecelerateInterpolator()
                duration = reactionInfo.duration
                // Each frame redraws the view so onDraw picks up the changed position, alpha and
                // scale.
                addUpdateListener { invalidate() }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        (target as? ReactionInfo)?.also {
                            // Removing the finished reaction stops onDraw from painting it and
                            // releases the list's reference to its bitmap.
                            activeReactions.remove(it)
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }
                })
            }

        }

    }

}
