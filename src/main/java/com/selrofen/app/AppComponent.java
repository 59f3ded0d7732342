/*
 * Declares the application-wide Dagger component: it lists the modules whose bindings it combines
 * and the injector and entry-point interfaces it must satisfy, and has no members of its own. The
 * @Singleton scope makes singleton-scoped bindings be created once per component instance.
 */
package com.selrofen.app;

import com.selrofen.app.activation.ActivationHandlerProvider;

import com.selrofen.app.service.ServiceInjector;
import com.selrofen.broadcast.BroadcastEntryPoint;
import com.selrofen.data.DataUtils;
import com.selrofen.di.ActivationModule;
import com.selrofen.di.AppModule;
import com.selrofen.di.OptionalDataModule;
import com.selrofen.di.RenderLibModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Two modules share the simple name AppModule, so the second is written with its full package name
 * to tell them apart; ActivityRetainedComponentModule and ServiceComponentModule make those
 * subcomponents children of this one.
 */
@Component(
  modules = {
    AppModule.class,
    dagger.hilt.android.internal.modules.ApplicationContextModule.class,
    ActivationModule.class,
    OptionalDataModule.class,
    ActivityRetainedComponentModule.class,
    ServiceComponentModule.class,
    RenderLibModule.class,
    dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
    com.selrofen.app.di.AppModule.class
  }
)
@Singleton
public abstract class AppComponent
    implements GlanceApplicationInjector, ActivationHandlerProvider, ServiceInjector,
        BroadcastEntryPoint, com.selrofen.broadcast.Type2ToType4Injector, DataUtils.HelperProvider, DataUtils.DataEntryPoint, com.selrofen.app.di.AppEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
