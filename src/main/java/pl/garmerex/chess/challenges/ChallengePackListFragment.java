/*
 * Lists every pack the progress repository returns, in the order it returns them, and shows a
 * category header above the first pack of each category. A click on an unlocked pack asks the
 * navigator to open it. The static packNumber is shared with the pack screen, which uses it for
 * its title.
 */
package pl.garmerex.chess.challenges;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.aardingw.chess.queen.R;

import java.util.List;

import pl.garmerex.chess.common.adapter.ModelAdapter;
import pl.garmerex.chess.game.progress.model.PieceInfo;

/**
 * The challenge packs grouped by category, each with its lock state and the stars earned in it.
 * An unlocked pack opens its challenges.
 */
public class ChallengePackListFragment extends ChallengeListFragment<PieceInfo, ChallengePackListFragment.PackHolder> {

    @Override
    ModelAdapter<PieceInfo, PackHolder> createAdapter() {
        return new PackAdapter();
    }

    @Override
    List<PieceInfo> items() {
        return component().getProgressRepository().getPacks();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.menu_challenges);
    }

    private class PackAdapter extends ModelAdapter<PieceInfo, PackHolder> {

        @Override
        public PackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PackHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_challenge_pack, parent, false));
        }

        @Override
        public void onBindViewHolder(PackHolder holder, int position) {
            final PieceInfo pack = getItem(position);
            // The header opens each category.
            boolean first = position == 0 || getItem(position - 1).getCategoryId() != pack.getCategoryId();
            // Packs of one category must be adjacent: with categories 1, 1, 2 the headers show at
            // positions 0 and 2, while 1, 2, 1 would give three headers.
            holder.header.setVisibility(first ? View.VISIBLE : View.GONE);
            // Set even when hidden, so a recycled holder never keeps the name of the category it
            // showed before.
            holder.header.setText(categoryName(pack.getCategoryId()));
            holder.name.setText(ChallengePackListFragment.this.getString(R.string.challenges_pack, packNumber(pack)));
            holder.locked.setVisibility(pack.isLocked() ? View.VISIBLE : View.GONE);
            // The star total is shown as a plain number, e.g. 7 becomes "7".
            holder.stars.setText(String.valueOf(pack.getStars()));
            // The alpha and click go on the row view, not on the whole item, so a header above a
            // locked pack stays at full opacity and is not clickable.
            holder.row.setAlpha(pack.isLocked() ? 0.5f : 1f);
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!pack.isLocked()) {
                        component().getNavigator().openChallengePack(pack.getId());
                    }
                }
            });
        }
    }

    /**
     * The pack's position in its category, from its code ("p2" is 2).
     */
    static int packNumber(PieceInfo pack) {
        // Precondition: the code is one leading character followed by a decimal integer; any other
        // form makes parseInt throw NumberFormatException.
        return Integer.parseInt(pack.getCode().substring(1));
    }

    /**
     * Finds the header, row and text views once per inflated item.
     */
    static class PackHolder extends RecyclerView.ViewHolder {
        final TextView header;
        final View row;
        final TextView name;
        final TextView locked;
        final TextView stars;

        PackHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.challenge_category_header);
            row = itemView.findViewById(R.id.challenge_pack_row);
            name = itemView.findViewById(R.id.challenge_pack_name);
            locked = itemView.findViewById(R.id.challenge_pack_locked);
            stars = itemView.findViewById(R.id.challenge_pack_stars);
        }
    }
}
