/*
 * Holds the display state of one menu row: icon, texts, position, flags, a badge count, a picker
 * start value and an optional click listener. The two shorter constructors fill in defaults and
 * delegate to the full one. equals compares a subset of the fields, and hashCode uses a smaller
 * subset of those.
 */
package glance.ui.sdk.model;

import android.view.View;

import java.util.Objects;

/**
 * Describes a menu item.
 */
public final class MenuItemModel {

    public final int iconResId;
    public final String id;
    public final String subtitle;
    public final String label;
    public final String hint;
    public final boolean enabled;
    public boolean visible;
    public final int position;
    public final boolean dismissible;
    public String detail;
    public boolean checked = false;
    public int badgeCount = 0;
    /** The value a row's picker starts at (the child lock's usage limit, minutes). */
    public float initialValue = 0f;
    public final View.OnClickListener clickListener;

    public MenuItemModel(String id, int iconResId, String label, int position) {
        // Short form: no subtitle or listener, empty detail and hint, disabled, not visible, and
        // dismissible.
        this(id, iconResId, null, label, "", "", false, null, position, false, true);
    }

    public MenuItemModel(String id, int iconResId, String label, String detail, String hint, boolean enabled, boolean visible, int position) {
        // Takes detail, hint, enabled and visible from the caller; subtitle and listener are null
        // and the row is not dismissible.
        this(id, iconResId, null, label, detail, hint, enabled, null, position, visible, false);
    }

    public MenuItemModel(String id, int iconResId, String subtitle,
                         String label, String detail, String hint, boolean enabled,
                         View.OnClickListener clickListener, int position, boolean visible, boolean dismissible) {
        this.id = id;
        this.iconResId = iconResId;
        this.subtitle = subtitle;
        this.label = label;
        this.detail = detail;
        this.hint = hint;
        this.enabled = enabled;
        this.clickListener = clickListener;
        this.visible = visible;
        this.position = position;
        this.dismissible = dismissible;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final MenuItemModel other = (MenuItemModel) o;
        // id, subtitle, hint, visible, badgeCount and initialValue are ignored, so two rows that
        // differ only in those fields are equal; the listener is compared with its own equals.
        return iconResId == other.iconResId
                && position == other.position
                && enabled == other.enabled
                && checked == other.checked
                && dismissible == other.dismissible
                && Objects.equals(label, other.label)
                && Objects.equals(detail, other.detail)
                && Objects.equals(clickListener, other.clickListener);
    }

    @Override
    public int hashCode() {
        // Uses only icon, label, position and enabled, all of which equals also compares, so equal
        // objects always get equal hashes.
        return Objects.hash(iconResId, label, position, enabled);
    }
}
