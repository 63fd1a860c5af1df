// Stands in for the support library's ListAdapter: a RecyclerView adapter over a submitted list, diffed with an ItemCallback.
package android.support.v7.recyclerview.extensions;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> callback;
    private List<T> items = Collections.emptyList();

    protected ListAdapter(DiffUtil.ItemCallback<T> callback) {
        this.callback = callback;
    }

    /** Replaces the items; the list refreshes unless every item is the same with the same contents. */
    public void submitList(List<T> list) {
        List<T> next = list == null ? Collections.<T>emptyList() : new ArrayList<>(list);
        boolean changed = next.size() != items.size();
        for (int position = 0; !changed && position < next.size(); position++) {
            T oldItem = items.get(position);
            T newItem = next.get(position);
            changed = !callback.areItemsTheSame(oldItem, newItem) || !callback.areContentsTheSame(oldItem, newItem);
        }
        items = next;
        if (changed) {
            notifyDataSetChanged();
        }
    }

    /** The item at position. */
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
