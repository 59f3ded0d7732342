package glance.sdk.analytics.eventbus.subsession;

import kotlin.q;

public interface IoContextLauncher {
    /**
     * Receives a block with no arguments that returns q, and runs it in an IO context.
     */
    void launchWithIOContext(kotlin.jvm.functions.a<q> block);
}
