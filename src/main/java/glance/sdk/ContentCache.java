/*
 * Declares a content cache. It serves categories and numbered pages for a language as lists and
 * input streams, and it can be snapshotted or cleared.
 */
package glance.sdk;

import glance.content.sdk.model.GlanceCategory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public interface ContentCache {
    List<GlanceCategory> listCategories(String language);

    ArrayList snapshot();

    InputStream openPage(int pageNumber, String languageId) throws IOException;

    void clear();
}
