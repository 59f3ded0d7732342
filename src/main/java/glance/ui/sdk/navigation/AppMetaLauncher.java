/*
 * Suspending operations that launch an app described by AppMeta from a named source, plus a
 * separate warm-up step.
 */
package glance.ui.sdk.navigation;

import glance.content.sdk.model.AppMeta;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AppMetaLauncher {
    Object launchApp(AppMeta appMeta, String source, Continuation<? super Unit> continuation);

    Object warmUp(Continuation<? super Unit> continuation);
}
