/*
 * Base end-of-game summary dialog that the level and challenge summaries share. It inflates one
 * layout, binds its views, shows the content page chosen by the subclass and wires the four
 * buttons. Presenters call the SummaryView methods to fill in the title, description, stars and
 * next button. Each button dismisses the dialog and reports to the parent fragment, which must
 * implement GameCallbacks.GameScreen. Every dismissal also reports GAME_SUMMARY_CLOSED. The star
 * count and final board state are read back from the arguments bundle.
 */
package pl.garmerex.chess.game.summary;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.aardingw.chess.queen.R;
import com.tushu.ads.sdk.TSAdProxy;
import com.tushu.ads.sdk.Utils.OtherUtil;

import pl.garmerex.chess.common.dialog.ChessDialog;
import pl.garmerex.chess.common.dialog.action.DialogAction;
import pl.garmerex.chess.common.ui.StarsView;
import pl.garmerex.chess.game.GameCallbacks;
import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.main.MainActivity;

public abstract class BaseSummaryFragment extends ChessDialog implements SummaryContracts.SummaryView {
	private Button repeatButton;
	private Button nextButton;
	private Button listButton;
	private StarsView starsView;

	protected TextView labelView;
	private Button closeButton;
	protected TextView summaryTitleView;
	protected TextView summaryDescriptionView;

	protected ViewAnimator contentViewAnimator;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_summary, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are bound before listeners are set, because setupListeners dereferences the button
		// fields.
		bindViews(view);
		setupListeners();
	}

	private void bindViews(View view) {
		repeatButton = view.findViewById(R.id.repeatButton);
		nextButton = view.findViewById(R.id.nextButton);
		listButton = view.findViewById(R.id.listButton);
		starsView = view.findViewById(R.id.starsView);
		labelView = view.findViewById(R.id.labelView);
		summaryTitleView = view.findViewById(R.id.summaryTitleView);
		summaryDescriptionView = view.findViewById(R.id.summaryDescriptionView);
		closeButton = view.findViewById(R.id.closeButton);
		contentViewAnimator = view.findViewById(R.id.contentViewAnimator);
		// The subclass picks the displayed ViewAnimator child: the level summary returns 0 and the
		// challenge summary returns 1.
		contentViewAnimator.setDisplayedChild(getContentIndex());
	}

	private void setupListeners() {
		repeatButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing also triggers onDismiss, so the parent receives GAME_SUMMARY_CLOSED
				// as well as the action below.
				dismissAllowingStateLoss();
				((GameCallbacks.GameScreen) getParentFragment()).showDialog(DialogAction.REPEAT_GAME);
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllowingStateLoss();
				onNextClicked();
			}
		});
		listButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllowingStateLoss();
				onListClicked();
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Close only dismisses the dialog, and the parent still hears GAME_SUMMARY_CLOSED
				// through onDismiss.
				dismiss();
			}
		});
	}

	/**
	 * Runs for every way the dialog goes away, including the buttons, and the parent fragment must
	 * implement GameCallbacks.GameScreen or the cast fails.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		((GameCallbacks.GameScreen) getParentFragment()).showDialog(DialogAction.GAME_SUMMARY_CLOSED);
		super.onDismiss(dialog);
	}

	/**
	 * Called just after the next button dismisses the dialog.
	 */
	protected abstract void onNextClicked();

	protected abstract void onListClicked();

	/**
	 * Index of the contentViewAnimator child to show, applied once in bindViews.
	 */
	protected abstract int getContentIndex();

	@Override
	public void setNextVisible(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden next button takes up no layout space.
		nextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setStarCount(int count) {
		starsView.setStarCount(count);
	}

	@Override
	public void showLost() {
		summaryTitleView.setText(R.string.game_summary_lost);
		summaryDescriptionView.setText(R.string.game_summary_lost_description);
	}

	/**
	 * Static, so one counter is shared by every summary dialog for the life of the process; it
	 * only ever increases.
	 */
	public static int over_click_num = 0;
	@Override
	public void showWin() {
		summaryTitleView.setText(R.string.game_summary_win);
		summaryDescriptionView.setText(R.string.game_summary_win_description);
		// every fifth win shows an ad
		over_click_num++;
		OtherUtil.LogErr("over_click_num:", over_click_num);
		if (over_click_num % 5 == 0){
			// The ad is shown through the static MainActivity.ctx, not this fragment's own
			// activity.
			TSAdProxy.getInstance().showAD(MainActivity.ctx);
		}

	}

	@Override
	public void showStalemate() {
		summaryTitleView.setText(R.string.game_summary_stalemate);
		summaryDescriptionView.setText(R.string.game_summary_stalemate_description);
	}

	@Override
	public void showDraw() {
		summaryTitleView.setText(R.string.game_summary_draw);
		summaryDescriptionView.setText(R.string.game_summary_draw_description);
	}

	/**
	 * Reads the value that each subclass's newInstance stores under keySummaryStarCount, so the
	 * fragment must have been created through newInstance.
	 */
	public int getStarCount() {
		return getArguments().getInt("keySummaryStarCount");
	}

	public BoardState getFinalBoardState() {
		// Uses the same key as newInstance, casting back the Serializable it stored.
		return (BoardState) getArguments().getSerializable("keySummaryFinalBoardState");
	}
}
