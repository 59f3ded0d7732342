package glance.internal.sdk.appinstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.R;

/** The product tiles' list (layout product_tiles_view, merged into its ProductTilesView). */
public final class ProductTilesViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView rcvProductTiles;

    private ProductTilesViewBinding(@NonNull View rootView, @NonNull RecyclerView rcvProductTiles) {
        this.rootView = rootView;
        this.rcvProductTiles = rcvProductTiles;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the tiles' list into parent (the layout is a merge, so parent is its root). */
    @NonNull
    public static ProductTilesViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.product_tiles_view, parent);
        return new ProductTilesViewBinding(parent, parent.findViewById(R.id.rcv_product_tiles));
    }
}
