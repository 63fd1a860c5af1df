// Stands in for the support library's PreferenceViewHolder: a preference row's view.
package android.support.v7.preference;

import android.view.View;

import android.support.v7.widget.RecyclerView;

public class PreferenceViewHolder extends RecyclerView.ViewHolder {

    PreferenceViewHolder(View itemView) {
        super(itemView);
    }

    /** Finds a view of the row by id. */
    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
