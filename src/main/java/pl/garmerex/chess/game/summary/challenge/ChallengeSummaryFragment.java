/*
 * Challenge version of the summary dialog. Its arguments hold the challenge id, stars, move
 * counts, final board and display number, and it shows content page 1 with a move counter. Once
 * the activity exists, it builds a presenter through its own ComponentRegistry and calls it in a
 * fixed sequence that fills the view. Next asks the parent for NEXT_CHALLENGE, list goes back
 * through goBack, and a loss shows the challenge-failed text.
 */
package pl.garmerex.chess.game.summary.challenge;

import android.os.Bundle;
import android.view.View;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.di.ComponentRegistry;
import pl.garmerex.chess.common.dialog.action.DialogAction;
import pl.garmerex.chess.common.ui.MovesCounterView;
import pl.garmerex.chess.game.GameCallbacks;
import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.summary.BaseSummaryFragment;

public class ChallengeSummaryFragment
		extends BaseSummaryFragment
		implements ChallengeContracts.ChallengeView {

	/**
	 * Each fragment owns its own registry, and the feature is cleared from it in onDestroy().
	 */
	private final ComponentRegistry component = new ComponentRegistry();

	private MovesCounterView movesCounterView;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Bound in onViewCreated, which runs before onActivityCreated, so setMoveCounts can use it
		// when the presenter runs.
		movesCounterView = view.findViewById(R.id.movesCounterView);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registers this fragment as the view, and the presenter is then taken from the same
		// registry, so init must come first.
		component.initChallengeSummary(getActivity(), this);
		ChallengeContracts.ChallengePresenter presenter = component.getChallengeSummaryComponent().getPresenter();
		// Every view is bound by now because onViewCreated ran earlier, and each call pushes one
		// piece of state to the view.
		presenter.updateNextVisibility();
		presenter.updateBoardVisibility();
		presenter.showStars();
		presenter.showResult();
		presenter.updateTitle();
		presenter.updateMoveCounts();
	}

	@Override
	protected void onNextClicked() {
		GameCallbacks.GameScreen callbacks = (GameCallbacks.GameScreen) getParentFragment();
		callbacks.showDialog(DialogAction.NEXT_CHALLENGE);
	}

	@Override
	protected void onListClicked() {
		GameCallbacks.GameScreen callbacks = (GameCallbacks.GameScreen) getParentFragment();
		callbacks.goBack();
	}

	@Override
	public void setChallengeNumber(long number) {
		// Fills the challenge string's placeholder with the number; display number 7 appears as 7.
		labelView.setText(getString(R.string.challenge, number));
	}

	@Override
	public void setMoveCounts(int userMoveCount, int solutionCount) {
		movesCounterView.setSolutionMoveCount(solutionCount);
		movesCounterView.setCurrentMoveNumber(userMoveCount);
	}

	/**
	 * A challenge ends without stars when it was not solved within its moves.
	 */
	@Override
	public void showLost() {
		summaryTitleView.setText(R.string.challenge_summary_failed);
		summaryDescriptionView.setText(R.string.challenge_summary_failed_description);
	}

	@Override
	public void setBoardVisible(boolean visible) {
		// Hides or shows the whole content animator, so after a zero-star result its page is GONE.
		contentViewAnimator.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroy() {
		component.clearChallengeSummary();
		super.onDestroy();
	}


	/**
	 * The keys here must match the getters below, and stars goes under the base key
	 * keySummaryStarCount so that getStarCount can read it.
	 */
	public static ChallengeSummaryFragment newInstance(long challengeId, int stars, int userMoveCount, int solutionMoveCount, BoardState boardState, int displayNumber) {
		ChallengeSummaryFragment fragment = new ChallengeSummaryFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("keySummaryStarCount", stars);
		arguments.putInt("keySummaryUserMoveCount", userMoveCount);
		arguments.putInt("keySummarySolutionMoveCount", solutionMoveCount);
		arguments.putLong("keySummaryChallengeId", challengeId);
		arguments.putInt("keyChallengeDisplayNumber", displayNumber);
		arguments.putSerializable("keySummaryFinalBoardState", boardState);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	protected int getContentIndex() {
		// Second page of the shared layout's ViewAnimator.
		return 1;
	}

	public long getChallengeId() {
		return getArguments().getLong("keySummaryChallengeId");
	}

	public int getUserMoveCount() {
		return getArguments().getInt("keySummaryUserMoveCount");
	}

	public int getSolutionMoveCount() {
		return getArguments().getInt("keySummarySolutionMoveCount");
	}

	public int getDisplayNumber() {
		return getArguments().getInt("keyChallengeDisplayNumber");
	}
}
