/*
 * Bundles the content config store and the content helper into one injectable object; both fields
 * are set once, in the constructor.
 */
package glance.internal.content.sdk;

import android.content.Context;

import glance.internal.sdk.config.ContentConfigStore;

import javax.inject.Inject;

public final class ContentConfigHolder {
   public final ContentConfigStore configStore;
   public final ContentHelper helper;

   @Inject
   public ContentConfigHolder(Context context, ContentHelper helper, ContentConfigStore configStore) {
      this.configStore = configStore;
      this.helper = helper;
   }
}
