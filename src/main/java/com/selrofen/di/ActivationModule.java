/*
 * Dagger module supplying ActivationImpl wherever Activation is injected, kept as one instance per
 * Singleton-scoped component.
 */
package com.selrofen.di;

import com.selrofen.activation.Activation;
import com.selrofen.activation.ActivationImpl;

import dagger.Binds;
import dagger.Module;

import javax.inject.Singleton;

@Module
public abstract class ActivationModule {
  @Binds
  @Singleton
  public abstract Activation bindActivation(ActivationImpl activation);
}
