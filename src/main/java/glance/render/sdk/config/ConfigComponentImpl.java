/*
 * Hand-written component that keeps the three modules it is given and answers both screen-rule
 * requests from the session module's provider methods.
 */
package glance.render.sdk.config;

public final class ConfigComponentImpl implements ConfigComponent {

    public final ScreenRuleModule sessionModule;
    public final StoreModule storeModule;
    public final AppInstallModule configModule;

    public ConfigComponentImpl(ScreenRuleModule sessionModule, StoreModule storeModule, AppInstallModule configModule) {
        this.sessionModule = sessionModule;
        this.storeModule = storeModule;
        this.configModule = configModule;
    }

    @Override
    public final RecursiveScreenRuleConfig getRecursiveScreenRule() {
        // Nothing is cached here: each call asks provideRecursiveStore again, so whether callers
        // share one instance depends on that provider.
        RecursiveScreenRuleConfig recursiveScreenRuleConfig = this.sessionModule.provideRecursiveStore();
        dagger.internal.e.d(recursiveScreenRuleConfig);
        return recursiveScreenRuleConfig;
    }

    @Override
    public final InterimScreenRuleConfig getInterimScreenRule() {
        // Same pattern for the interim config via provideInterimStore.
        InterimScreenRuleConfig interimScreenRuleConfig = this.sessionModule.provideInterimStore();
        dagger.internal.e.d(interimScreenRuleConfig);
        return interimScreenRuleConfig;
    }
}
