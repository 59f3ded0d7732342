/*
 * Dagger component in singleton scope, assembled from three modules, that exposes the recursive
 * and interim screen-rule configs.
 */
package glance.render.sdk.config;

import dagger.Component;

import javax.inject.Singleton;

@Component(
        modules = {ScreenRuleModule.class, StoreModule.class, AppInstallModule.class}
)
@Singleton
public interface ConfigComponent {
    RecursiveScreenRuleConfig getRecursiveScreenRule();
    InterimScreenRuleConfig getInterimScreenRule();
}
