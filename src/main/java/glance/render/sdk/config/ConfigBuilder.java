/*
 * Holds the three config modules in public fields, all null after either constructor runs.
 */
package glance.render.sdk.config;

public final class ConfigBuilder {

    public ScreenRuleModule sessionModule;
    public StoreModule storeModule;
    public AppInstallModule configModule;

    public ConfigBuilder(int unused) {
        this();
    }

    private ConfigBuilder() {
    }
}
