/*
 * Menu item source: getItemCount answers at once, while loadMenuItems is a Kotlin suspend function
 * seen from Java, returning either the list or the suspension marker.
 */
package glance.ui.sdk.profile.domain;

import glance.ui.sdk.model.MenuItemModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract interface ProfileItemRepository {
    
    public abstract int getItemCount();
    
    public abstract Object loadMenuItems(Continuation<? super List<? extends MenuItemModel>> $completion);
}
