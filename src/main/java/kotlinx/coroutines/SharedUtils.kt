/*
 * Standalone extension and helper functions for text fields, Compose layout and animation,
 * coroutines, navigation, ad sessions, video URLs and install screens; they share no state and
 * need no call order. NudgeItem values become GlobalNudgeEntity records through
 * toGlobalNudgeEntity or toBasicNudgeEntity, and both call toNudgeMeta for the nested metadata.
 * mergeWith later lays a newer entity's settings over a stored one.
 * AppMeta.toConfirmationScreenMeta builds install-screen data by calling Tag.toUiMeta,
 * toInstallCtaUiMeta and defaultGradient. The rest are one-step conversions, checks that throw on
 * bad state, and bit or search helpers on primitive values.
 */
package kotlinx.coroutines

import android.content.ComponentCallbacks
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.animation.colorOf
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.resources
import androidx.compose.animation.resolveUrl
import androidx.compose.foundation.layout.SpacerMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.node.LookaheadDelegate
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.animation.TransitionComposeAnimation
import androidx.core.util.PatternsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.StateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import com.iab.omid.library.glance.adsession.AdSessionImpl
import glance.appinstall.ui.presentation.model.ConfirmationScreenMeta
import glance.appinstall.ui.presentation.model.InstallCtaUiMeta
import glance.appinstall.ui.presentation.model.TagUiMeta
import glance.appinstall.ui.presentation.theme.AppColors
import glance.content.sdk.model.AppMeta
import glance.content.sdk.model.InstallCtaMeta
import glance.content.sdk.model.Tag
import glance.internal.content.sdk.nudge.upgrade.GlobalNudgeEntity
import glance.internal.content.sdk.nudge.upgrade.NudgeMeta
import glance.internal.sdk.commons.extensions.isLockscreen
import glance.internal.sdk.config.NudgeItem
import glance.internal.sdk.config.NudgeMetaResponse
import glance.render.sdk.utils.VideoFormat
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.internal.DispatchedContinuation
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Sets the half-open range [from, to) to null; when from >= to nothing changes, and an index
 * outside the array throws.
 */
public inline fun <T> Array<T?>.fillNulls(from: Int, to: Int) {
    for (i in from until to) {
        this[i] = null
    }
}

fun TextFieldValue.getTextBeforeCursor(n: Int): AnnotatedString {
    // Clamped at 0 so a cursor near the start gives a shorter slice; e.g. for "hello world" with
    // the cursor at 5 and n = 3, start is 2 and the result is "llo".
    val start = (selection.min - n).coerceAtLeast(0)
    // Uses selection.min, so text that is currently selected is never included.
    val end = selection.min
    return annotatedString.subSequence(start, end)
}

fun TextFieldValue.getTextAfterSelection(n: Int): AnnotatedString {
    val start = selection.max
    // Clamped to the text length, so asking past the end returns only what remains after the
    // selection.
    val end = minOf(selection.max + n, annotatedString.text.length)
    return annotatedString.subSequence(start, end)
}

fun GlobalNudgeEntity.mergeWith(newEntity: GlobalNudgeEntity): GlobalNudgeEntity {
    // Scheduling fields come from newEntity, and fields not listed keep the receiver's values;
    // lastShownTime is reset to now.
    return this.copy(
        priority = newEntity.priority,
        position = newEntity.position,
        frequency = newEntity.frequency,
        maxCapping = newEntity.maxCapping,
        nudgeMeta = newEntity.nudgeMeta,
        expireAt = newEntity.expireAt,
        lastShownTime = System.currentTimeMillis()
    )
}

public fun NudgeItem.toGlobalNudgeEntity(): GlobalNudgeEntity {
    return GlobalNudgeEntity(
        nudgeId = this.id,
        nudgeType = this.nudgeType ?: 0,
        priority = this.priority ?: 0,
        position = this.position ?: 0,
        frequency = this.frequency ?: 0,
        maxCapping = this.maxCapping ?: 0,
        expireAt = this.expireAt ?: 0L,
        createdAt = System.currentTimeMillis(),
        totalPage = if (this.nudgeType == 5) 2 else 1,
        nudgePageShow = 1,
        nudgeMeta = this.nudgeMeta?.toNudgeMeta()
    )
}

/**
 * Unlike toGlobalNudgeEntity, this stamps lastShownTime rather than createdAt and leaves totalPage
 * and nudgePageShow unset.
 */
fun NudgeItem.toBasicNudgeEntity(): GlobalNudgeEntity {
    return GlobalNudgeEntity(
        nudgeId = this.id,
        nudgeType = this.nudgeType ?: 0,
        priority = this.priority ?: 0,
        position = this.position ?: 0,
        frequency = this.frequency ?: 0,
        maxCapping = this.maxCapping ?: 0,
        expireAt = this.expireAt ?: 0L,
        lastShownTime = System.currentTimeMillis(),
        nudgeMeta = this.nudgeMeta?.toNudgeMeta()
    )
}

internal fun NudgeMetaResponse.toNudgeMeta(): NudgeMeta {
    // Text and list fields are passed through as they are, nulls included; only doNotShowAgain and
    // height get defaults.
    return NudgeMeta(
        title = this.title,
        subTitle = this.subTitle,
        pageTitle2 = this.pageTitle2,
        langDesc = this.langDesc,
        langId = this.langId,
        subCat = this.subCat,
        ageList = this.ageList,
        genderList = this.genderList,
        cta1 = this.cta1,
        cta2 = this.cta2,
        doNotShowAgain = this.doNotShowAgain ?: false,
        height = this.height ?: 0.0f,
    )
}

internal fun LookaheadDelegate.findRootMeasureNode(): LookaheadDelegate {
    // Walks up from this delegate's layout node. If the parent's lookahead root is virtual, it
    // moves one level up to the parent; otherwise it jumps straight to that root. The walk stops
    // at the first node whose parent has no lookahead root.
    var node = coordinator.layoutNode
    while (node.parent?.lookaheadRoot != null) {
        val parentLookaheadRoot = node.parent?.lookaheadRoot!!
        node = if (parentLookaheadRoot.isVirtualLookaheadRoot) {
            node.parent!!
        } else {
            node.parent!!.lookaheadRoot!!
        }
    }
    // The '!!' throws if the final node's outer coordinator has no lookahead delegate.
    return node.nodes.outerCoordinator.lookaheadDelegate!!
}

public fun TextFieldValue.getSelectedText(): AnnotatedString {
    // min and max are used so a backwards selection (end before start) still gives a valid slice.
    val min = this.selection.min
    val max = this.selection.max
    return this.annotatedString.subSequence(min, max)
}

/**
 * Shifts or shrinks [target] so that it stays valid after the text covered by [deleted] is removed.
 */
fun updateRangeAfterDelete(target: TextRange, deleted: TextRange): TextRange {
    var targetMin = target.min
    var targetMax = target.max
    // True only when the two half-open ranges overlap.
    if (deleted.min < target.max && target.min < deleted.max) {
        // Deleted range covers the target: target collapses to the deletion point.
        if (deleted.contains(target)) {
            targetMin = deleted.min
            targetMax = targetMin
        } else if (target.contains(deleted)) {
            // Deletion lies inside the target, so the target shrinks; e.g. target [2,8) with
            // deleted [4,6) gives [2,6).
            targetMax -= deleted.length
        } else {
            val deletedMin = deleted.min
            if (targetMin >= deleted.max || deletedMin > targetMin) {
                // Deletion overlaps the target's tail; e.g. target [2,5) with deleted [4,7) gives
                // [2,4).
                targetMax = deleted.min
            } else {
                // Deletion overlaps the target's head; e.g. target [5,9) with deleted [3,7) gives
                // [3,5).
                targetMin = deleted.min
                targetMax -= deleted.length
            }
        }
    } else if (targetMax > deleted.min) {
        targetMin -= deleted.length
        targetMax -= deleted.length
    }
    return TextRange(targetMin, targetMax)
}

internal fun Uri.getBaseUrl(): String? {
    // Returns null for URIs without a scheme or host, such as relative references.
    val scheme = this.scheme ?: return null
    val host = this.host ?: return null
    // Keeps only the scheme and host with exactly one trailing slash; port, path, query and
    // fragment are dropped.
    return if (host.endsWith("/")) "$scheme://$host" else "$scheme://$host/"
}

public fun String.parseUriOrNull(): Uri? {
    return try {
        // Any exception thrown while parsing yields null instead of propagating.
        Uri.parse(this)
    } catch (e: Exception) {
        null
    }
}

internal fun lerpFloat(start: Float, stop: Float, fraction: Float): Float {
    // Fraction is not clamped: 0 gives start, 1 gives stop, and values outside 0..1 extrapolate;
    // e.g. from 0 to 8 at 0.25 gives 2.
    return start * (1 - fraction) + stop * fraction
}

/**
 * Scales the difference in Double and rounds; e.g. start 10, stop 20 at 0.25 gives 2.5, roundToInt
 * makes it 3, and the result is 13.
 */
internal fun lerpInt(fraction: Float, start: Int, stop: Int) =
    stop.minus(start).toDouble().times(fraction).roundToInt().plus(start)

internal inline fun Modifier.applyAlpha(alpha: Float): Modifier {
    // Adds a graphics layer only when not fully opaque; clip = true also clips content to the
    // layer's bounds.
    if (alpha != 1f) return this.graphicsLayer(alpha = alpha, clip = true)
    return this
}

@ReadOnlyComposable
@Composable
internal fun getString(@StringRes resId: Int): String =
    resources().getString(resId)

@Composable
@NonRestartableComposable
fun SpacerLayout(modifier: Modifier) {
    // With no content lambda, the size comes entirely from the modifier and SpacerMeasurePolicy.
    Layout(measurePolicy = SpacerMeasurePolicy, modifier = modifier)
}

fun invokeComposable(composer: Composer, composable: @Composable () -> Unit) {
    // At runtime a composable lambda with no parameters is a function that takes the Composer and
    // an Int of change flags. The cast exposes that form so it can be called with an explicit
    // composer, and 1 is passed as the flags argument.
    @Suppress("UNCHECKED_CAST")
    val realFn = composable as Function2<Composer, Int, Unit>
    realFn(composer, 1)
}

/**
 * Applies a transformation to [MotionEvent] object with unadjusted [Offset]/coordinates
 * system and dispatches transformed or could be cancelled event by calling [action].
 *
 * @param action  function receiving transformed event as receiver
 */
internal inline fun PointerEvent.dispatchOffsetEvent(
    offset: Offset,
    cancelled: Boolean = false,
    action: MotionEvent.() -> Unit,
) {
    val event =
        requireNotNull(motionEvent) { "The PointerEvent receiver cannot have a null MotionEvent." }
    // Saves the original action so it can be restored after a cancelled dispatch.
    val actualAction = event.action
    if (cancelled) {
        event.action = MotionEvent.ACTION_CANCEL
    }

    // The event is changed in place, so the offset is subtracted before dispatch and added back
    // afterwards.
    event.offsetLocation(-offset.x, -offset.y)
    action(event)
    event.offsetLocation(offset.x, offset.y)
    // Restores both location and action, so the caller's MotionEvent ends up as it started.
    event.action = actualAction
}

fun findNavController(fragment: Fragment): NavController {
    // Checks each ancestor in turn: first the fragment itself as a NavHostFragment, then the
    // primary navigation fragment of its parent fragment manager.
    var currentFragment: Fragment? = fragment
    while (currentFragment != null) {
        if (currentFragment is NavHostFragment) {
            return currentFragment.navController
        }

        val primaryNavFragment =
            currentFragment.parentFragmentManager.primaryNavigationFragment
        if (primaryNavFragment is NavHostFragment) {
            return primaryNavFragment.navController
        }

        currentFragment = currentFragment.parentFragment
    }

    // Falls back to the fragment's own view hierarchy, then to a dialog's decor view. Without a
    // match in any of them, error throws IllegalStateException.
    val view: View? = fragment.view
    if (view != null) {
        return view.findNavController()
    }

    val dialogWindowView: View? =
        if (fragment is DialogFragment) fragment.dialog?.window?.decorView else null
    if (dialogWindowView != null) {
        return dialogWindowView.findNavController()
    }

    error("Fragment $fragment does not have a NavController set")
}

fun buildNavOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions =
    navOptions(optionsBuilder)

/**
 * Pairs the work id with its generation so that runs of the same work can be told apart.
 */
fun WorkSpec.generationalId(): WorkGenerationalId = WorkGenerationalId(id, generation)

fun <T> arrayIterator(array: Array<T>): Iterator<T> = array.iterator()

fun <T> List<T>.toReadOnlyList(): List<T> =
    when (size) {
        0 -> emptyList()
        // Zero and one elements use the compact JDK forms; larger lists are copied first, so later
        // changes to the source don't show through.
        1 -> Collections.singletonList(first())
        else -> Collections.unmodifiableList(ArrayList(this))
    }

fun <K, V> Map<K, V>.toReadOnlyMap(): Map<K, V> =
    when (size) {
        0 -> emptyMap()
        1 -> {
            val entry = entries.first()
            Collections.singletonMap(entry.key, entry.value)
        }
        else -> Collections.unmodifiableMap(LinkedHashMap(this))
    }

suspend fun Job.cancelThenJoin() {
    // Cancels without a specific cause, then suspends until the job, children included, has
    // completed.
    cancel(null)
    join()
}

/**
 * null parent, so the job is a root that nothing above it can cancel.
 */
fun newJob(): JobImpl = JobImpl(null)

fun newSupervisorJob(): SupervisorJobImpl = SupervisorJobImpl(null)

internal fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
    // null stays null and a CancellationException passes through; any other failure is wrapped so
    // the channel is cancelled with a CancellationException that keeps the original as its cause.
    val cause = when (cause) {
        null -> null
        is CancellationException -> cause
        else -> CancellationException("Channel was consumed, consumer had failed", cause)
    }
    cancel(cause)
}

internal fun AnimationState<Float, AnimationVector1D>.copy(
    value: Float = this.value,
    velocity: Float = this.velocityVector.value,
    lastFrameTimeNanos: Long = this.lastFrameTimeNanos,
    finishedTimeNanos: Long = this.finishedTimeNanos,
    isRunning: Boolean = this.isRunning
): AnimationState<Float, AnimationVector1D> {
    // Builds a new state with the same type converter, each property defaulting to the current
    // one; velocity is read from velocityVector.value.
    return AnimationState(
        typeConverter = typeConverter,
        initialValue = value,
        initialVelocityVector = AnimationVector1D(velocity),
        lastFrameTimeNanos = lastFrameTimeNanos,
        finishedTimeNanos = finishedTimeNanos,
        isRunning = isRunning
    )
}

fun createFloatAnimationState(
    initialValue: Float,
    initialVelocity: Float = 0f,
): AnimationState<Float, AnimationVector1D> {
    return AnimationState(
        typeConverter = Float.VectorConverter,
        initialValue = initialValue,
        initialVelocityVector = AnimationVector1D(initialVelocity),
        lastFrameTimeNanos = Long.MIN_VALUE,
        finishedTimeNanos = Long.MIN_VALUE,
        isRunning = false
    )
}

fun <T> Transition<T>.parseTransition(): TransitionComposeAnimation<T>? {
    // Returns null when there is no current state to inspect.
    val initialState: Any = currentState ?: return null
    // An enum state yields all of its constants as the possible states; any other type yields only
    // the current value.
    val states: Set<Any> = initialState.javaClass.enumConstants?.toSet() ?: setOf(initialState)
    if (label == null) {
        initialState::class.simpleName
    }
    return TransitionComposeAnimation(this, states)
}

fun cornerRadiusOf(x: Float, y: Float): CornerRadius = CornerRadius(x, y)

fun transformOriginOf(pivotFractionX: Float, pivotFractionY: Float): TransformOrigin =
    TransformOrigin(pivotFractionX, pivotFractionY)

fun rectOf(offset: Offset, size: Size): Rect =
    Rect(offset.x, offset.y, offset.x + size.width, offset.y + size.height)

fun CoroutineContext.checkJobActive() {
    val job = get(Job.Key)
    // A context without a Job never throws; a job that is cancelled or completed throws its
    // cancellation exception.
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}

fun CoroutineContext.requireJob(): Job =
    get(Job.Key) ?: error("Current context doesn't contain Job in it: $this")

val Any.identityHex: String
    get() = Integer.toHexString(System.identityHashCode(this))

val Continuation<*>.debugString: String
    get() = when (this) {
        is DispatchedContinuation -> toString()
        else -> runCatching { "$this@$identityHex" }.getOrElse { "${javaClass.name}@$identityHex" }
    }

fun ComponentCallbacks.getKoinInstance(): Koin {
    // Uses the component's own Koin when it is a KoinComponent, otherwise the global context.
    return if (this is KoinComponent) getKoin() else GlobalContext.get()
}

fun <T : ViewModel> getViewModelFactory(
    owner: ViewModelStoreOwner,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
    state: (() -> Bundle)?,
    scope: Scope,
): ViewModelProvider.Factory {
    // The saved-state path needs both a state supplier and an owner that is a
    // SavedStateRegistryOwner.
    val registryOwner = if (state != null && owner is SavedStateRegistryOwner) owner else null
    val viewModelParameter = ViewModelParameter(clazz, qualifier, state, parameters, owner, registryOwner)
    return if (registryOwner != null && state != null) {
        // Chooses the state-aware factory only in that case; otherwise the default factory is
        // used.
        StateViewModelFactory(scope, viewModelParameter)
    } else {
        DefaultViewModelFactory(scope, viewModelParameter)
    }
}

internal fun <T> Continuation<T>.claimContinuation(): CancellableContinuationImpl<T> =
    when (this) {
        is DispatchedContinuation -> claimReusableCancellableContinuation()?.takeIf { it.resetStateReusable() }
            ?: CancellableContinuationImpl(this, MODE_CANCELLABLE_REUSABLE)
        else -> CancellableContinuationImpl(this, MODE_CANCELLABLE)
    }

/**
 * Returns the index of the lowest set bit, or -1 when [value] is zero.
 */
fun countTrailingZeros(value: Long): Int {
    var x = value
    var bits: Int
    // Narrows the search by halves: whenever the lower 32, 16, 8 or 4 bits are all zero, it adds
    // that count and shifts them out.
    if ((x and 0xffffffffL) == 0L) {
        bits = 32
        x = x shr 32
    } else {
        bits = 0
    }
    if ((x and 0xffffL) == 0L) {
        bits += 16
        x = x shr 16
    }
    if ((x and 0xffL) == 0L) {
        bits += 8
        x = x shr 8
    }
    if ((x and 0xfL) == 0L) {
        bits += 4
        x = x shr 4
    }
    // Tests the last nibble bit by bit; e.g. 80 (binary 1010000) reaches here with bits 4 and x =
    // 5, bit 0 is set, so 4 is returned. If all four bits are zero, the input was 0 and the result
    // is -1.
    if ((x and 1L) == 0L) {
        bits = when {
            (x and 2L) != 0L -> bits + 1
            (x and 4L) != 0L -> bits + 2
            (x and 8L) != 0L -> bits + 3
            else -> -1
        }
    }
    return bits
}

/**
 * In each 3-bit group bit 0 is kept, bit 1 becomes (bit 1 or bit 2) and bit 2 becomes (bit 1 and bit 2).
 */
fun interleaveBits(x: Int): Int {
    // lowBits and highBits hold the second and third bit of each group, and the third mask keeps
    // the bits that pass through unchanged; e.g. x = 4 gives 2 and x = 6 gives 6.
    val lowBits = x and 0x12492492
    val highBits = x and 0x24924924
    return (x and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
}

/**
 * Maps a zero-based ordinal to its value in 1..6; unknown ordinals give 1.
 */
fun fromOrdinal(ordinal: Int): Int {
    // e.g. ordinal 0 gives 1, ordinal 5 gives 6, and ordinals -1 or 7 fall through to 1.
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    for (value in values) {
        if (value - 1 == ordinal) {
            return value
        }
    }
    return 1
}

fun checkArgumentNotNull(value: Any?, message: String) {
    if (value == null) {
        // Null is the only value rejected.
        throw IllegalArgumentException(message)
    }
}

/**
 * Returns the index of [value] in [sortedArray], or -(insertion point + 1) when it is absent.
 */
fun binarySearchIndex(value: Int, sortedArray: IntArray): Int {
    var low = 0
    // An empty array gives high = -1, so the loop is skipped and the result is -1.
    var high = sortedArray.size - 1
    while (low <= high) {
        // ushr 1 halves the sum as unsigned, so a sum past Int.MAX_VALUE still gives the right
        // midpoint.
        val mid = (low + high) ushr 1
        val midValue = sortedArray[mid]
        if (value > midValue) {
            low = mid + 1
        } else if (value < midValue) {
            high = mid - 1
        } else {
            return mid
        }
    }
    // e.g. value 4 in [1,3,5] ends with low = 2, so the result is -3.
    return -(low + 1)
}

fun checkNotFinished(adSession: AdSessionImpl) {
    if (adSession.isFinished) {
        throw IllegalStateException("AdSession is finished")
    }
}

fun checkStarted(adSession: AdSessionImpl) {
    // The started check comes first, so a session that was never started reports that error even
    // if it is also finished.
    if (!adSession.isStarted) {
        throw IllegalStateException("AdSession is not started")
    }
    checkNotFinished(adSession)
}

fun String.parseVideoFormat(): VideoFormat {
    return when {
        // A string must be a web URL and end with the extension, in any case; branches are tried
        // in order DASH, HLS, MP4, so a URL with a query after the extension gives UNKNOWN.
        PatternsCompat.WEB_URL.matcher(this).matches() && endsWith(".mpd", ignoreCase = true) -> VideoFormat.DASH
        PatternsCompat.WEB_URL.matcher(this).matches() && endsWith(".m3u8", ignoreCase = true) -> VideoFormat.HLS
        PatternsCompat.WEB_URL.matcher(this).matches() && endsWith(".mp4", ignoreCase = true) -> VideoFormat.MP4
        else -> VideoFormat.UNKNOWN
    }
}

/**
 * A single-color list, used when the app supplies no background colors.
 */
private fun defaultGradient(): List<Color> = listOf(
    AppColors.primaryColor
)

fun InstallCtaMeta.toInstallCtaUiMeta(context: Context): InstallCtaUiMeta {
    // Picks the lockscreen or unlocked visibility flag for the current context; a null flag means
    // not visible.
    val isLs = if (context.isLockscreen()) {
        visibleOnLs
    } else {
        visibleOnUls
    }
    return InstallCtaUiMeta(
        visible = isLs ?: false,
        text = text ?: "",
        textSize = textSize?.toInt() ?: 14,
        textColor = textColor.colorOf(AppColors.textColor),
        bgColor = bgColor.colorOf(AppColors.brandColor),
    )
}

/**
 * Resolves the icon URL against the context; missing text becomes an empty string.
 */
private fun Tag.toUiMeta(context: Context): TagUiMeta {
    return TagUiMeta(
        iconUrl = iconUrl.resolveUrl(context),
        text = text ?: "",
        bgColor = bgColor.colorOf(AppColors.tagBgColor),
    )
}

fun AppMeta.toConfirmationScreenMeta(context: Context): ConfirmationScreenMeta {
    val name: String = appName
    val logoUrl = appDetailedInfo?.logoUrl.resolveUrl(context)
    val sizeInMb = appDetailedInfo?.sizeInMb ?: ""
    val rating = appDetailedInfo?.rating ?: 0.0f
    val downloadCount = appDetailedInfo?.downloadCount ?: ""
    val tag = appDetailedInfo?.tag?.toUiMeta(context)
    val reviewCount = appDetailedInfo?.reviewCount ?: ""
    val categoryInfo = appDetailedInfo?.categoryInfo
    // An empty color list is treated like a missing one and falls back to defaultGradient.
    val bgColors = appDetailedInfo?.bgColor
        ?.takeIf { it.isNotEmpty() }
        ?.map { it.colorOf(AppColors.primaryColor) }
        ?: defaultGradient()
    val textColor = appDetailedInfo?.textColor.colorOf(AppColors.textColor)
    // An empty image list gives null rather than an empty list, and images whose URL resolves to
    // null are dropped.
    val carouselImages = appDetailedInfo?.carouselImages
        ?.takeIf { it.isNotEmpty() }
        ?.mapNotNull { it.resolveUrl(context) }
    val installNowCta = appDetailedInfo?.installNowCta?.toInstallCtaUiMeta(context)
    val installLaterCta = appDetailedInfo?.installLaterCta?.toInstallCtaUiMeta(context)
    // Arguments are positional, so their order must match the constructor's parameter order.
    return ConfirmationScreenMeta(
        name,
        logoUrl,
        sizeInMb,
        rating,
        downloadCount,
        tag,
        reviewCount,
        categoryInfo,
        bgColors,
        textColor,
        carouselImages,
        installNowCta,
        installLaterCta
    )
}

internal inline val CoroutineContext.isJobActive: Boolean
    get() {
        // True when the context has no Job at all, otherwise the job's own isActive.
        return this[Job.Key]?.isActive != false
    }
