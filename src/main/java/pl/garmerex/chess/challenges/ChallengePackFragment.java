/*
 * Lists the challenges of the pack whose id is kept in the fragment arguments, reading the pack
 * from the progress repository each time its challenges, title or code are needed. Each row shows
 * the challenge's name, lock label and stars. A click on an unlocked row asks the navigator to
 * start that challenge's game, passing the pack's code.
 */
package pl.garmerex.chess.challenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.aardingw.chess.queen.R;

import java.util.List;

import pl.garmerex.chess.common.adapter.ModelAdapter;
import pl.garmerex.chess.common.ui.StarsView;
import pl.garmerex.chess.game.progress.model.CellInfo;
import pl.garmerex.chess.game.progress.model.PieceInfo;

/**
 * The challenges of one pack, each with its lock state and stars. An unlocked challenge starts
 * its game.
 */
public class ChallengePackFragment extends ChallengeListFragment<CellInfo, ChallengePackFragment.ChallengeHolder> {

    private static final String KEY_PACK_ID = "key_pack_id";

    /**
     * Use this factory rather than the constructor: pack() reads the id from the arguments, which
     * Android restores when the fragment is recreated, so the screen finds its pack again.
     */
    public static ChallengePackFragment newInstance(long packId) {
        ChallengePackFragment fragment = new ChallengePackFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_PACK_ID, packId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    ModelAdapter<CellInfo, ChallengeHolder> createAdapter() {
        return new ChallengeAdapter();
    }

    @Override
    List<CellInfo> items() {
        return pack().getChallenges();
    }

    /**
     * Looks the pack up afresh on every call, so the title, the list and the click handler all see
     * the repository's current progress.
     */
    private PieceInfo pack() {
        return component().getProgressRepository().getPack(getArguments().getLong(KEY_PACK_ID));
    }

    @Override
    public String getToolbarTitle() {
        PieceInfo pack = pack();
        // For a pack of category 1 with code "p2", the title format gets the first category name
        // and the number 2.
        return getString(R.string.challenges_pack_title, categoryName(pack.getCategoryId()),
                ChallengePackListFragment.packNumber(pack));
    }

    private class ChallengeAdapter extends ModelAdapter<CellInfo, ChallengeHolder> {

        @Override
        public ChallengeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChallengeHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_challenge, parent, false));
        }

        @Override
        public void onBindViewHolder(ChallengeHolder holder, int position) {
            // Final so the click listener can capture it; the listener is replaced on every bind,
            // so a recycled holder always starts the challenge it now shows.
            final CellInfo challenge = getItem(position);
            holder.name.setText(challenge.getName());
            holder.locked.setVisibility(challenge.isLocked() ? View.VISIBLE : View.GONE);
            holder.stars.setStarCount(challenge.getStars());
            // A locked row is dimmed to half opacity and shows its lock label; it still takes
            // clicks, but the handler below ignores them.
            holder.itemView.setAlpha(challenge.isLocked() ? 0.5f : 1f);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!challenge.isLocked()) {
                        // pack() is read at click time, so the code passed is the repository's
                        // current one.
                        component().getNavigator().startChallengeGame(challenge.getName(),
                                pack().getCode(), challenge.getId(), challenge.getOrder());
                    }
                }
            });
        }
    }

    /**
     * Finds the three views once per inflated row, so binding only sets values.
     */
    static class ChallengeHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView locked;
        final StarsView stars;

        ChallengeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.challenge_name);
            locked = itemView.findViewById(R.id.challenge_locked);
            stars = itemView.findViewById(R.id.challenge_stars);
        }
    }
}
