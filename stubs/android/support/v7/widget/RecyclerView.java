// Stands in for the support library's RecyclerView: a platform ListView fed by an adapter of view holders.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A vertical list. Give it an adapter (a RecyclerView.Adapter, e.g. a ListAdapter) with
 * setAdapter; rows are the holders' item views, which handle their own clicks.
 */
public class RecyclerView extends ListView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** View holder: one row's view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Adapter: creates a holder when the list has no row view to reuse, then binds it to the
     * position. Call notifyDataSetChanged when the items change.
     */
    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {
        private final Map<View, VH> holders = new WeakHashMap<>();

        public abstract int getItemCount();

        /** Creates a holder with a new row view (inflate with parent, attachToRoot false). */
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        /** Shows the item at position in the holder's views. */
        public abstract void onBindViewHolder(VH holder, int position);

        /** Item id; the position unless overridden. */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VH holder = convertView == null ? null : holders.get(convertView);
            if (holder == null) {
                holder = onCreateViewHolder(parent, getItemViewType(position));
                holders.put(holder.itemView, holder);
            }
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
