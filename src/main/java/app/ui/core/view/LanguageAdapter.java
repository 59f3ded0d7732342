/*
 * Binds two lists read from the language source at construction, ids and display names, pairing
 * the id and name at the same index; getItemCount follows the id list. Each check mark is read
 * from the presenter, so a row shows what the source holds at bind time and again after each tap.
 */
package app.ui.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.core.AppIds;
import app.ui.core.AppLayouts;
import app.ui.core.presenter.LanguagePresenter;
import glance.ui.sdk.utils.AlertView;
import glance.ui.sdk.utils.ToastText;

import java.util.List;

/**
 * The language sheet's grid: each language of the presenter's source, checked when followed; a tap follows or
 * unfollows it and says so in the sheet's toast.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {
    private final Context context;
    private final LanguagePresenter presenter;
    private final AlertView alertView;
    private final ToastText toastView;
    private final List<String> ids;
    private final List<String> names;

    public LanguageAdapter(Context context, LanguagePresenter presenter, AlertView alertView, ToastText toastView) {
        this.context = context;
        this.presenter = presenter;
        this.alertView = alertView;
        this.toastView = toastView;
        // Read once: languages the source gains later are not shown. The names list must be at
        // least as long as the ids list, or binding a row throws.
        this.ids = presenter.source.getLanguageIds();
        this.names = presenter.source.getLanguageNames();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(AppLayouts.item_binge_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String id = ids.get(position);
        holder.name.setText(names.get(position));
        holder.name.setChecked(presenter.isSubscribed(id));
        // The listener keeps this binding's id; rebinding the holder replaces it.
        holder.itemView.setOnClickListener(v -> {
            presenter.toggle(id);
            // Read back from the presenter after the toggle rather than negated, so the check mark
            // shows the state the source now reports.
            boolean followed = presenter.isSubscribed(id);
            holder.name.setChecked(followed);
            // Any alert in the sheet goes away on every tap, follow or unfollow.
            alertView.setVisibility(View.GONE);
            // A toast only when the tap followed the language; unfollowing shows none, and a null
            // toast view is skipped.
            if (followed && toastView != null) {
                // The name is looked up by the holder's current adapter position, not the position
                // captured at bind time.
                toastView.show(names.get(holder.getBindingAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(AppIds.language_name);
        }
    }
}
