// Stands in for the support library's PreferenceViewHolder: a preference row's view.
package androids.support.v7.preference;

import android.view.View;

import androids.support.v7.widget.RecyclerView;

public class l extends RecyclerView.x {

    l(View itemView) {
        super(itemView);
    }

    /** Finds a view of the row by id. */
    public View a(int id) {
        return itemView.findViewById(id);
    }
}
