/*
 * Notified with the DeactivationReason whenever one is added to or removed from the category list.
 */
package com.selrofen.app.ui.deactivation;

import com.selrofen.app.data.model.DeactivationReason;

/**
 * Callback for category list changes
 */
public interface CategoryChangeListener {

    void onCategoryAdded(DeactivationReason reason);

    void onCategoryRemoved(DeactivationReason reason);
}
