package glance.sdk.analytics.eventbus.subsession;

import kotlin.Unit;

public interface IoContextLauncher {
    /**
     * Receives a block with no arguments that returns Unit, and runs it in an IO context.
     */
    void launchWithIOContext(kotlin.jvm.functions.Function0<Unit> block);
}
