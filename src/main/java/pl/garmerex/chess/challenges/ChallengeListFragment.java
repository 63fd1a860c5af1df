/*
 * Base for the two challenge list screens. A subclass supplies its adapter and its items, and this
 * class inflates the shared list layout and attaches the adapter once the view exists. It then
 * submits items() to the adapter in onResume. It also gives subclasses the activity's component
 * and the category names. To GameView it reports challenge mode and the primary status-bar colour.
 */
package pl.garmerex.chess.challenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.aardingw.chess.queen.R;

import java.util.List;

import pl.garmerex.chess.GameView;
import pl.garmerex.chess.common.adapter.Identifiable;
import pl.garmerex.chess.common.adapter.ModelAdapter;
import pl.garmerex.chess.di.component.MainComponent;
import pl.garmerex.chess.main.MainActivity;

/**
 * A challenge list screen: its items are read again on every resume, so stars and unlocks won in
 * a game show on return; the toolbar shows Up.
 */
abstract class ChallengeListFragment<Model extends Identifiable, Holder extends RecyclerView.ViewHolder>
        extends Fragment implements GameView {

    /**
     * Set in onViewCreated, which the fragment lifecycle runs before onResume, so onResume always
     * finds it set.
     */
    private ModelAdapter<Model, Holder> adapter;

    abstract ModelAdapter<Model, Holder> createAdapter();

    abstract List<Model> items();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = createAdapter();
        ((RecyclerView) view.findViewById(R.id.challenge_list)).setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.submitList(items());
    }

    MainComponent component() {
        // Precondition: the host activity is a MainActivity; the cast throws otherwise.
        return ((MainActivity) getActivity()).getComponent();
    }

    String categoryName(long categoryId) {
        // Category ids start at 1, so id 1 reads the first entry of the string array and id 3 the
        // third.
        return getResources().getStringArray(R.array.challenges_categories)[(int) categoryId - 1];
    }

    @Override
    public boolean isChallengeMode() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.primary;
    }
}
