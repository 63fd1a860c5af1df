// Stands in for the support library's RecyclerView: a platform ListView fed by an adapter of view holders.
package androids.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A vertical list. Give it an adapter (an RecyclerView.a, e.g. androids.support.v7.d.a.c) with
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
    public abstract static class x {
        public final View itemView;

        public x(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Adapter: creates a holder when the list has no row view to reuse, then binds it to the
     * position. Call notifyDataSetChanged when the items change.
     */
    public abstract static class a<VH extends x> extends BaseAdapter {
        private final Map<View, VH> holders = new WeakHashMap<>();

        /** Item count. */
        public abstract int a();

        /** Creates a holder with a new row view (inflate with parent, attachToRoot false). */
        public abstract VH a(ViewGroup parent);

        /** Shows the item at position in the holder's views. */
        public abstract void a(VH holder, int position);

        /** Item id; the position unless overridden. */
        public long b(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return a();
        }

        @Override
        public long getItemId(int position) {
            return b(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VH holder = convertView == null ? null : holders.get(convertView);
            if (holder == null) {
                holder = a(parent);
                holders.put(holder.itemView, holder);
            }
            a(holder, position);
            return holder.itemView;
        }
    }
}
