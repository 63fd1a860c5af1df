/*
 * Level version of the summary dialog. Its arguments carry stars, level, undo count and final
 * board, and it shows content page 0 plus an undo count with a tinted icon. After the activity is
 * created, it builds a presenter from its own ComponentRegistry and runs it in order to fill the
 * view. Next requests NEXT_LEVEL and list opens the level picker on the parent.
 */
package pl.garmerex.chess.game.summary.level;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.di.ComponentRegistry;
import pl.garmerex.chess.common.DrawableTinter;
import pl.garmerex.chess.common.dialog.action.DialogAction;
import pl.garmerex.chess.game.GameCallbacks;
import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.summary.BaseSummaryFragment;

public class LevelSummaryFragment extends BaseSummaryFragment implements LevelContracts.LevelView {

	/**
	 * Each fragment owns its own registry, and move history is cleared from it in onDestroyView().
	 */
	private final ComponentRegistry component = new ComponentRegistry();
	private final DrawableTinter drawableTinter = new DrawableTinter();

	private TextView undoCountView;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		undoCountView = view.findViewById(R.id.summaryUndoCountView);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		component.initLevelSummary(this);
		// Taken right after initLevelSummary, from the same registry this fragment just registered
		// itself in.
		LevelContracts.LevelPresenter presenter = component.getLevelSummaryComponent().getPresenter();
		// Unlike the challenge flow there is no board toggle or move count; the undo count is
		// pushed last.
		presenter.updateNextVisibility();
		presenter.showStars();
		presenter.showResult();
		presenter.updateTitle();
		presenter.updateUndoCount();
	}

	@Override
	protected void onNextClicked() {
		GameCallbacks.GameScreen callbacks = (GameCallbacks.GameScreen) getParentFragment();
		callbacks.showDialog(DialogAction.NEXT_LEVEL);
	}

	@Override
	protected void onListClicked() {
		((GameCallbacks.GameScreen) getParentFragment()).showLevelPicker();
	}

	@Override
	public void setLevelNumber(int level) {
		labelView.setText(getString(R.string.level, level));
	}

	@Override
	public void setUndoCount(int undoCount) {
		Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_undo);

		// setCompoundDrawables uses the drawable's own bounds, unlike the WithIntrinsicBounds
		// variant, so bounds are set to the intrinsic size first or the icon would draw at zero
		// size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// The tinter's return value replaces the local drawable, so the drawable it returns is the
		// one attached.
		drawable = drawableTinter.tint(drawable, android.support.v4.content.ContextCompat.getColor(getContext(),
				R.color.highlight));

		undoCountView.setCompoundDrawables(drawable, null, null, null);
		// Fills the x_count placeholder with the number; 3 undos appears as 3.
		undoCountView.setText(getString(R.string.x_count, undoCount));
	}

	@Override
	public void onDestroyView() {
		component.clearLevelSummary();
		super.onDestroyView();
	}

	public int getLevel() {
		return getArguments().getInt("keySummaryLevel");
	}

	public int getUndoCount() {
		return getArguments().getInt("keySummaryUndoCount");
	}

	/**
	 * Stars goes under the base key keySummaryStarCount, the one that
	 * BaseSummaryFragment.getStarCount reads.
	 */
	public static LevelSummaryFragment newInstance(int stars, int level, int undoCount, BoardState boardState) {
		LevelSummaryFragment fragment = new LevelSummaryFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("keySummaryStarCount", stars);
		arguments.putInt("keySummaryLevel", level);
		arguments.putInt("keySummaryUndoCount", undoCount);
		arguments.putSerializable("keySummaryFinalBoardState", boardState);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	protected int getContentIndex() {
		// First page of the shared layout's ViewAnimator.
		return 0;
	}
}
