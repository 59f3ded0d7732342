/*
 * Each get call reads the current OkHttpClient from its provider and returns what the
 * GlanceSdkModule's provideRetrofit builds from it, after passing that result to
 * dagger.internal.e.d.
 */
package glance.internal.content.sdk;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitProvider implements Provider {
   public final GlanceSdkModule component;
   public final Provider<OkHttpClient> clientProvider;

   public RetrofitProvider(GlanceSdkModule component, Provider<OkHttpClient> clientProvider) {
      this.component = component;
      this.clientProvider = clientProvider;
   }

   @Override
   public final Object get() {
      OkHttpClient client = this.clientProvider.get();
      retrofit2.x retrofit = this.component.provideRetrofit(client);
      dagger.internal.e.d(retrofit);
      return retrofit;
   }
}
