// Stands in for the support library's ListAdapter: a RecyclerView adapter over a submitted list, diffed with c_2.
package androids.support.v7.d.a;

import androids.support.v7.f.c.c_2;
import androids.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class c<T, VH extends RecyclerView.x> extends RecyclerView.a<VH> {
    private final c_2<T> callback;
    private List<T> items = Collections.emptyList();

    protected c(c_2<T> callback) {
        this.callback = callback;
    }

    /** Replaces the items; the list refreshes unless every item is the same with the same contents. */
    public void a(List<T> list) {
        List<T> next = list == null ? Collections.<T>emptyList() : new ArrayList<>(list);
        boolean changed = next.size() != items.size();
        for (int position = 0; !changed && position < next.size(); position++) {
            T oldItem = items.get(position);
            T newItem = next.get(position);
            changed = !callback.a(oldItem, newItem) || !callback.b(oldItem, newItem);
        }
        items = next;
        if (changed) {
            notifyDataSetChanged();
        }
    }

    /** The item at position. */
    public T a(int position) {
        return items.get(position);
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return a(position);
    }
}
