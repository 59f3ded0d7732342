/*
 * Data-access contract for GlanceItem records: insert, update, remove and lookup by string id,
 * plus two listings returned as raw ArrayList.
 */
package glance.internal.content.sdk.store;

import glance.content.sdk.model.GlanceItem;
import java.util.ArrayList;

public interface GlanceDao {
    void insert(GlanceItem obj);

    ArrayList getAllGlances();

    void deleteById(String Id);

    void update(GlanceItem obj);

    GlanceItem getById(String Id);

    void remove(GlanceItem obj);

    ArrayList getAllEntries();
}
