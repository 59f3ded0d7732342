/*
 * Turns widget visibility and widget lifecycle events into Compose state changes. The primary
 * constructor takes only a boolean state, which emit(WidgetVisibility) keeps in step with whether
 * the widget is visible. The secondary constructor makes its own private trackTime and stores a
 * job holder, scope, view model, use case and alpha state, which only the lifecycle emit reads. On
 * ResumeEvent, that emit replaces any running job with one that drives alpha from action bar
 * events.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.selrofen.feed.domain.models.view.ActionBarEvent
import com.selrofen.feed.domain.models.widgets.WidgetVisibility
import com.selrofen.feed.domain.usecases.ActionBarUseCase
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/*
* ğŸ“ **VisibilityCollector**:
*
* ğŸ”¹ **Purpose**:
* - Collects visibility status from [WidgetVisibility] flow and updates internal state [trackTime] accordingly.
*
* ğŸ”¹ **Use Case**:
* - Automatically tracks when a widget is considered visible on screen.
*
* ğŸ”¹ **Key Points**:
* - Operates as terminal operator in flow observation.
*/

class VisibilityCollector(
    private val trackTime: MutableState<Boolean>
) : FlowCollector<WidgetVisibility> {
    /**
     * These stay null under the primary constructor, so the lifecycle emit then returns at once.
     */
    private var ctaJob: MutableState<Job?>? = null
    private var scope: CoroutineScope? = null
    private var feedViewModel: FeedViewModel? = null
    private var actionBarUseCase: ActionBarUseCase? = null
    private var alpha: MutableFloatState? = null

    constructor(
        ctaJob: MutableState<Job?>,
        scope: CoroutineScope,
        feedViewModel: FeedViewModel,
        actionBarUseCase: ActionBarUseCase,
        alpha: MutableFloatState
    ) : this(mutableStateOf(false)) {
        this.ctaJob = ctaJob
        this.scope = scope
        this.feedViewModel = feedViewModel
        this.actionBarUseCase = actionBarUseCase
        this.alpha = alpha
    }

    override suspend fun emit(value: WidgetVisibility) {
        // Non-Updated values, and Updated with isVisible false, both set false.
        trackTime.value = (value as? WidgetVisibility.Updated)?.isVisible == true
    }

    suspend fun emit(value: WidgetViewLifecycleEvent) {
        // If any dependency is null, the method returns without launching anything.
        val ctaJob = ctaJob ?: return
        val scope = scope ?: return
        val feedViewModel = feedViewModel ?: return
        val actionBarUseCase = actionBarUseCase ?: return
        val alpha = alpha ?: return
        if (value == WidgetViewLifecycleEvent.ResumeEvent) {
            // Cancelling first keeps one collector at most across repeated resumes.
            ctaJob.value?.cancel()
            ctaJob.value = scope.launch {
                // A null flow skips collection, so the launched job finishes at once.
                feedViewModel.actionBarEventFlow(
                    actionBarUseCase = actionBarUseCase
                )?.collectLatest {
                    // A shown CTA sets alpha to 0 and a hidden one restores 1; other events leave
                    // alpha as it is.
                    if (it is ActionBarEvent.CtaShownEvent) {
                        alpha.floatValue = 0f
                    } else if (it == ActionBarEvent.CtaHiddenEvent) {
                        alpha.floatValue = 1f
                    }
                }
            }
        }
    }
}
