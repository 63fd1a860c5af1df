package pl.garmerex.chess.challenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androids.support.v4.app.i;
import androids.support.v7.widget.RecyclerView;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.GameView;
import pl.garmerex.chess.common.adapter.ModelAdapter;
import pl.garmerex.chess.di.component.MainComponent;
import pl.garmerex.chess.game.progress.model.PieceInfo;
import pl.garmerex.chess.main.MainActivity;

/**
 * The challenge packs grouped by category, each with its lock state and the stars earned in it.
 * An unlocked pack opens its challenges.
 */
public class ChallengePackListFragment extends i implements GameView {

    private PackAdapter adapter;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_list, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        adapter = new PackAdapter();
        ((RecyclerView) view.findViewById(R.id.challenge_list)).setAdapter(adapter);
    }

    /**
     * Reads the packs again, so stars and unlocks won in a game show on return.
     */
    @Override
    public void z() {
        super.z();
        adapter.a(component().getProgressRepository().getPacks());
    }

    private MainComponent component() {
        return ((MainActivity) p()).getComponent();
    }

    @Override
    public String getToolbarTitle() {
        return a(R.string.menu_challenges);
    }

    @Override
    public boolean isChallengeMode() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.primary;
    }

    private class PackAdapter extends ModelAdapter<PieceInfo, PackHolder> {

        @Override
        public PackHolder a(ViewGroup parent) {
            return new PackHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_challenge_pack, parent, false));
        }

        @Override
        public void a(PackHolder holder, int position) {
            final PieceInfo pack = a(position);
            // The header opens each category.
            boolean first = position == 0 || a(position - 1).getCategoryId() != pack.getCategoryId();
            holder.header.setVisibility(first ? View.VISIBLE : View.GONE);
            holder.header.setText(categoryName(pack.getCategoryId()));
            holder.name.setText(ChallengePackListFragment.this.a(R.string.challenges_pack, packNumber(pack)));
            holder.locked.setVisibility(pack.isLocked() ? View.VISIBLE : View.GONE);
            holder.stars.setText(String.valueOf(pack.getStars()));
            holder.row.setAlpha(pack.isLocked() ? 0.5f : 1f);
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!pack.isLocked()) {
                        component().getResourceProvider().openChallengePack(pack.getId());
                    }
                }
            });
        }
    }

    private String categoryName(long categoryId) {
        return q().getStringArray(R.array.challenges_categories)[(int) categoryId - 1];
    }

    /**
     * The pack's position in its category, from its code ("p2" is 2).
     */
    static int packNumber(PieceInfo pack) {
        return Integer.parseInt(pack.getCode().substring(1));
    }

    static class PackHolder extends RecyclerView.x {
        final TextView header;
        final View row;
        final TextView name;
        final TextView locked;
        final TextView stars;

        PackHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView.findViewById(R.id.challenge_category_header);
            row = itemView.findViewById(R.id.challenge_pack_row);
            name = (TextView) itemView.findViewById(R.id.challenge_pack_name);
            locked = (TextView) itemView.findViewById(R.id.challenge_pack_locked);
            stars = (TextView) itemView.findViewById(R.id.challenge_pack_stars);
        }
    }
}
