/*
 * Kotlin one-argument function whose behaviour is chosen by kind. Kind 0 forwards the argument to
 * a GlanceMappingRepository's fetchRelations and returns Unit, and any other kind drives a
 * GlanceGamePlayActivity's one-time focus script.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import androidx.lifecycle.k0;

import glance.ui.sdk.activity.GlanceGamePlayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchCallback implements Function1 {
   public final int kind;
   public final Object target;

   public DispatchCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            ((GlanceMappingRepository) target).fetchRelations((androidx.collection.a) value);
            return Unit.INSTANCE;
         default:
            {
               // These casts fail with ClassCastException if target or value have other types, and
               // a null value throws NullPointerException when unboxed below.
               GlanceGamePlayActivity activity = (GlanceGamePlayActivity) target;
               Integer progress = (Integer) value;
               k0<Boolean> foregroundState = GlanceGamePlayActivity.foregroundState;
               // Sends the focus event to the game only once, when the value reaches 100
               if (progress.intValue() == 100 && !activity.hasFocus) {
                  activity.gameView.evaluateScript("onFocus()");
                  activity.hasFocus = true;
               }
               // This branch returns null, not Unit.
               return null;
            }
      }
   }
}
