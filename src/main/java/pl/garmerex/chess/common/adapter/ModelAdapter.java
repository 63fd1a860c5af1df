/*
 * Base RecyclerView ListAdapter for Identifiable models: its diff callback treats two items with
 * the same stable id as the same row and compares their contents with equals. Subclasses therefore
 * need an equals that reflects everything shown in a row.
 */
package pl.garmerex.chess.common.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

public abstract class ModelAdapter<Model extends Identifiable, ModelViewHolder extends RecyclerView.ViewHolder>
		extends ListAdapter<Model, ModelViewHolder> {

	protected ModelAdapter() {
		super(new DiffCallback<>());
	}

	// Item id is the model's stable id.
	@Override
	public long getItemId(int position) {
		return getItem(position).getStableId();
	}

	/**
	 * Rows keep their identity across submitted lists when ids match, and a row whose model no
	 * longer equals the old one is rebound.
	 */
	private static class DiffCallback<Model extends Identifiable> extends DiffUtil.ItemCallback<Model> {

		@Override
		public boolean areItemsTheSame(Model oldItem, Model newItem) {
			return oldItem.getStableId() == newItem.getStableId();
		}

		@Override
		public boolean areContentsTheSame(Model oldItem, Model newItem) {
			return oldItem.equals(newItem);
		}

	}

}
