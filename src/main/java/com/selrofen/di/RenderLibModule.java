/*
 * Dagger module that supplies RemoteViewsBuilder wherever RenderLib is injected, as one instance
 * per Singleton-scoped component.
 */
package com.selrofen.di;

import com.selrofen.data.renderlib.RemoteViewsBuilder;
import com.selrofen.data.renderlib.RenderLib;

import dagger.Binds;
import dagger.Module;

import javax.inject.Singleton;

@Module
public abstract class RenderLibModule {
  @Binds
  @Singleton
  public abstract RenderLib bindRenderLib(RemoteViewsBuilder remoteViewsBuilder);
}
