/*
 * Wraps an inflated log-info row binding as a RecyclerView view holder by handing the binding's
 * root view to the base holder.
 */
package glance.ui.sdk.diagnostic.log;

import androidx.recyclerview.widget.RecyclerView;

import glance.ui.sdk.databinding.LogInfoRowBinding;

public final class LogInfoRowHolder extends RecyclerView.ViewHolder
{

    public LogInfoRowHolder(LogInfoRowBinding binding) {
        super(binding.rootView);
    }
}
