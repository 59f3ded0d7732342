/*
 * Lets Dagger inject an Optional of GlanceRepository, which is empty when no GlanceRepository
 * binding exists.
 */
package com.selrofen.di;

import com.selrofen.data.GlanceRepository;

import dagger.BindsOptionalOf;
import dagger.Module;

@Module
public abstract class OptionalDataModule {
  @BindsOptionalOf
  public abstract GlanceRepository provideOptionalData();
}
