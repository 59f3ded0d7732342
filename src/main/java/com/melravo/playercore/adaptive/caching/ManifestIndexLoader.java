/*
 * Wraps one representation-index load as an x task so that DashDownloader can run it through c. d
 * passes the stored data source, int and representation to dash.i.b and returns the result, which
 * DashDownloader casts to a chunk index. The int is the adaptation set's track type from
 * DashDownloader, held here under the name representationId.
 */
package com.melravo.playercore.adaptive.caching;

import androidx.media3.common.util.x;

public final class ManifestIndexLoader
    extends x {
    public final androidx.media3.datasource.e dataSource;
    public final androidx.media3.exoplayer.dash.manifest.j manifest;
    public final int representationId;

    public ManifestIndexLoader(androidx.media3.datasource.cache.a dataSource, int representationId,
                               androidx.media3.exoplayer.dash.manifest.j manifest) {
        super();
        this.dataSource = dataSource;
        this.representationId = representationId;
        this.manifest = manifest;
    }

    @Override
    public final Object d() throws Exception {
        androidx.media3.exoplayer.dash.manifest.j manifest = this.manifest;
        return androidx.media3.exoplayer.dash.i.b(this.dataSource, this.representationId, manifest);
    }
}
