package pl.garmerex.chess.common.adapter;

import androids.support.v7.d.a.c;
import androids.support.v7.widget.RecyclerView;

/**
 * List adapter keyed by Identifiable.getStableId(), so models should override equals() for content
 * comparison.
 */
public abstract class ModelAdapter<Model extends Identifiable, ModelViewHolder extends RecyclerView.x>
		extends c<Model, ModelViewHolder> {

	protected ModelAdapter() {
		super(new DiffCallback<>());
	}

	// Item id is the model's stable id.
	@Override
	public long b(int position) {
		return a(position).getStableId();
	}

	private static class DiffCallback<Model extends Identifiable> extends androids.support.v7.f.c.c_2<Model> {

		@Override
		public boolean a(Model oldItem, Model newItem) {
			// Two models match on stable id alone, whatever else in them differs.
			return oldItem.getStableId() == newItem.getStableId();
		}

		@Override
		public boolean b(Model oldItem, Model newItem) {
			// Without an equals() override in Model, this falls back to object identity.
			return oldItem.equals(newItem);
		}

	}

}
