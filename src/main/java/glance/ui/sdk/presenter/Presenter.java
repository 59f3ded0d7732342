/*
 * Presenter contract: observeItems delivers TopicItem lists to a Kotlin callback, bindView
 * attaches a PresenterView, and isLoading returns a function that reports the current loading
 * state.
 */
package glance.ui.sdk.presenter;

import glance.ui.sdk.model.TopicItem;
import glance.ui.sdk.view.PresenterView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract interface Presenter {
    
    public abstract void observeItems(Function1<? super List<? extends TopicItem>, Unit> callback);
    
    public abstract void bindView(PresenterView view);
    
    public abstract Function0<Boolean> isLoading();
}
