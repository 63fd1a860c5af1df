/*
 * Hosts the chess game screen: it inflates the board layout, binds its widgets, and forwards user
 * input and callbacks to presenters obtained from a component registry. The game presenter, board
 * presenter, summary sound presenter, subtitle updater and analytics tracker are fetched in
 * onActivityCreated, attached to the views there, and detached and released in onDestroy. The
 * presenters call back through the GameView, BoardListener and GameCallbacks methods to show
 * dialogs, play sounds and update the hint badge, move counter and progress bar. Every dialog goes
 * through showFragment under one shared tag, and onResume checks that tag to decide whether to
 * resume the board. Position and challenge data live only in the fragment's argument bundle.
 */
package pl.garmerex.chess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.aardingw.chess.queen.R;
import com.tushu.ads.sdk.TSAdProxy;

import pl.garmerex.chess.common.SubtitleUpdater;
import pl.garmerex.chess.common.ads.PremiumOfferDialog;
import pl.garmerex.chess.common.ads.consent.ConsentDialog;
import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.dialog.action.DialogAction;
import pl.garmerex.chess.common.dialog.enpassant.EnPassantDialog;
import pl.garmerex.chess.common.dialog.market.MarketDialog;
import pl.garmerex.chess.common.dialog.promotion.PawnPromotionDialog;
import pl.garmerex.chess.common.dialog.quit.QuitDialog;
import pl.garmerex.chess.common.dialog.replay.ReplayDialog;
import pl.garmerex.chess.common.ratedialogs.RateAppDialog;
import pl.garmerex.chess.common.ratedialogs.RateQuestionDialog;
import pl.garmerex.chess.common.result.ResultFragment;
import pl.garmerex.chess.common.sound.SummaryPresenter;
import pl.garmerex.chess.common.ui.HintButton;
import pl.garmerex.chess.common.ui.MovesCounterView;
import pl.garmerex.chess.common.ui.ShareButton;
import pl.garmerex.chess.game.GameCallbacks;
import pl.garmerex.chess.game.TurnState;
import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.board.presenter.BoardListener;
import pl.garmerex.chess.game.board.presenter.BoardPresenter;
import pl.garmerex.chess.game.board.view.BoardView;
import pl.garmerex.chess.game.position.PieceColor;
import pl.garmerex.chess.game.state.GameState;
import pl.garmerex.chess.game.summary.challenge.ChallengeSummaryFragment;
import pl.garmerex.chess.game.summary.level.LevelSummaryFragment;
import pl.garmerex.chess.di.ComponentRegistry;
import pl.garmerex.chess.main.MainActivity;

/**
 * Game screen host. The board, game, summary and subtitle collaborators come from presenterHolder
 * in onActivityCreated() and are released again in onDestroy().
 */
public class GameFragment extends Fragment implements GameView, BoardListener, GameCallbacks.GameScreen {
    /**
     * Click counters are static, so they are shared by every GameFragment instance and keep
     * counting across screen recreation for as long as the process lives; each starts at 0.
     */
    public static int hints_click_num = 0;
    public static int restart_click_num = 0;
    public static int undo_click_num = 0;
    /**
     * Owns the board component for this fragment; initBoard must run before any provideX call, and
     * clearBoard drops it in onDestroy.
     */
    private final ComponentRegistry presenterHolder = new ComponentRegistry();
    private HintButton hintButton;
    private ShareButton shareButton;
    private ProgressBar progressBar;
    private BoardView boardView;
    private MovesCounterView movesCounterView;
    private TextView topLabelView;
    private BoardPresenter boardPresenter;
    private SubtitleUpdater subtitleUpdater;
    private AnalyticsTracker analyticsTracker;
    private SummaryPresenter summaryPresenter;
    /**
     * Assigned in onActivityCreated, so it is null until then.
     */
    private GameCallbacks.GameView gamePresenter;

    /**
     * Options menu participation is enabled in the constructor, so onCreateOptionsMenu is called
     * for every instance.
     */
    public GameFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * A challenge id of -1 makes isChallenge() false, so this creates a free game from the given
     * position with the default toolbar title.
     */
    public static GameFragment newInstanceFromFen(String fen) {
        return newInstance(fen, -1L, -1L, -1);
    }

    /**
     * Every argument key is written here, so the getters below can read them whether or not they
     * pass a default.
     */
    public static GameFragment newInstance(String fen, long challengePackId, long challengeId,
                                           int toolbarTitle) {
        GameFragment fragment = new GameFragment();

        Bundle args = new Bundle();
        args.putString("key_fen", fen);
        args.putLong("key_challenge_pack_id", challengePackId);
        args.putLong("key_challenge_id", challengeId);
        args.putInt("key_toolbar_title", toolbarTitle);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game,
                container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Challenges get a different menu resource than free games, chosen from the challenge id
        // in the arguments.
        inflater.inflate(isChallenge() ? R.menu.challenge : R.menu.game, menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before setupListeners, since it sets listeners on hintButton and
        // shareButton.
        bindViews(view);
        setupListeners();
    }

    private void bindViews(View view) {
        hintButton = (HintButton) view.findViewById(R.id.hintButton);
        shareButton = (ShareButton) view.findViewById(R.id.shareButton);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        boardView = (BoardView) view.findViewById(R.id.boardView);
        movesCounterView = (MovesCounterView) view.findViewById(R.id.movesCounterView);
        topLabelView = (TextView) view.findViewById(R.id.topLabelView);

        // INVISIBLE rather than GONE keeps the counter's space in the layout for free games.
        movesCounterView.setVisibility(isChallenge() ? View.VISIBLE : View.INVISIBLE);
    }

    private void setupListeners() {
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is read when the click happens, so this works once
                // onActivityCreated has assigned it.
                gamePresenter.useHint();

                // Counting happens after the hint request; with the counter at 4, this click makes
                // it 5, 5 % 5 == 0, and an ad is shown; clicks 6 to 9 show none.
                hints_click_num = hints_click_num + 1;
                com.tushu.ads.sdk.Utils.OtherUtil.LogErr("hints_click_num:", hints_click_num);

                // show an interstitial ad on every fifth click
                if (hints_click_num % 5 == 0) {
                    TSAdProxy.getInstance().showAD(MainActivity.ctx);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gamePresenter.shareApp();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Builds the board component with this fragment as its screen callback; all the provide
        // calls below depend on it.
        presenterHolder.initBoard(activity, this);
        gamePresenter = presenterHolder.getBoardComponent().provideGamePresenter();
        boardPresenter = presenterHolder.getBoardComponent().provideBoardPresenter();
        summaryPresenter = presenterHolder.getBoardComponent().provideSummaryPresenter();
        subtitleUpdater = presenterHolder.getBoardComponent().provideSubtitleUpdater();
        analyticsTracker = presenterHolder.getBoardComponent().provideAnalyticsTracker();

        // The board presenter draws into the view bound in onViewCreated, which has already run by
        // this point.
        boardPresenter.attachBoardView(boardView);
        gamePresenter.attachListeners();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Each branch returns true to mark the item as handled; unknown items go to the
            // superclass.
            case R.id.action_menu:
                boardPresenter.pause();
                gamePresenter.showMenu();
                return true;
            // The board is paused before replaying; the restart counter then follows the same
            // every-fifth-click rule as hints.
            case R.id.action_replay:
                boardPresenter.pause();
                gamePresenter.replayGame();

                restart_click_num = restart_click_num + 1;
                com.tushu.ads.sdk.Utils.OtherUtil.LogErr("restart_click_num:", restart_click_num);

                if (restart_click_num % 5 == 0) {
                    TSAdProxy.getInstance().showAD(MainActivity.ctx);
                }

                return true;
            // Undo does not pause the board, unlike menu and replay; it shares the
            // every-fifth-click ad rule through its own counter.
            case R.id.action_undo:
                boardPresenter.undoMove();

                undo_click_num = undo_click_num + 1;
                com.tushu.ads.sdk.Utils.OtherUtil.LogErr("undo_click_num:", undo_click_num);

                if (undo_click_num % 5 == 0) {
                    TSAdProxy.getInstance().showAD(MainActivity.ctx);
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showDialog(DialogAction action) {
        // Turns the action a dialog reports into a presenter call; actions with no case here are
        // ignored.
        switch (action) {
            case CANCEL_REPEAT_CHALLENGE:
                boardPresenter.resume();
                break;
            case REPEAT_GAME:
                gamePresenter.repeatGame();
                break;
            case NEXT_LEVEL:
                gamePresenter.startNextLevel();
                break;
            case NEXT_CHALLENGE:
                gamePresenter.nextChallenge();
                break;
            // Order matters: sound stops, the host content is shown again, and only then is the
            // board told the summary closed.
            case GAME_SUMMARY_CLOSED:
                summaryPresenter.stopSound();
                returnToMainScreen();
                boardPresenter.onSummaryClosed();
                break;
            case MARKET_CLOSED:
                returnToMainScreen();
                break;
            case BUY_CHESS_PREMIUM:
                gamePresenter.buyPremium();
                break;
            case CANCEL_CHESS_PREMIUM_OFFER:
                gamePresenter.cancelPremiumOffer();
                break;

            case RATE_APP_NOW:
                gamePresenter.rateNow();
                break;
            case RATE_APP_LATER:
                gamePresenter.rateLater();
                break;
            case RATE_APP_POSITIVE:
                gamePresenter.ratePositive();
                break;
            case RATE_APP_NEGATIVE:
                gamePresenter.rateNegative();
                break;
            default:
                break;
        }
    }

    @Override
    public void acceptConsent(String text) {
        gamePresenter.acceptConsent(text);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Products are refreshed on every resume, whether or not a dialog is open.
        gamePresenter.refreshProducts();

        // A dialog still attached keeps the board paused after onPause, so the player cannot move
        // behind it.
        if (!isDialogShown()) {
            boardPresenter.resume();
        }
    }

    private boolean isDialogShown() {
        // Every dialog is added under this same tag in showFragment, so the check finds any of
        // them.
        return getChildFragmentManager().findFragmentByTag("tag_dialog_shown") != null;
    }

    @Override
    public void onStart() {
        super.onStart();
        boardPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sound stops when the screen is no longer visible, even if the fragment is not destroyed.
        summaryPresenter.stopSound();
    }

    @Override
    public void onPause() {
        super.onPause();
        boardPresenter.pause();
    }

    @Override
    public void onDestroy() {
        // Listeners and the board view are detached before clearBoard releases the component that
        // provided them, and super.onDestroy runs last.
        gamePresenter.detachListeners();

        boardPresenter.detachBoardView();
        subtitleUpdater.dispose();
        presenterHolder.clearBoard();
        super.onDestroy();
    }

    @Override
    public void hideDialog() {
        boardPresenter.onDialogHidden();
    }

    @Override
    public void updateHintBadge() {
        gamePresenter.updateHintBadge();
    }

    @Override
    public void updateSubtitle(GameState state, boolean isVsComputer) {
        subtitleUpdater.updateSubtitle(state, isVsComputer);
    }

    @Override
    public void showFragment(DialogFragment fragment) {
        FragmentActivity activity = getActivity();
        // If the activity is gone or finishing, or isAdded() is false, the fragment is dropped silently
        // and nothing is queued for later.
        if (activity != null && !activity.isFinishing() && isAdded()) {
            // A commit, not commitNow, so the dialog is attached on a later main-thread pass and
            // isDialogShown may not see it immediately.
            getChildFragmentManager()
                    .beginTransaction()
                    .add(fragment, "tag_dialog_shown")
                    .commit();
        }
    }

    @Override
    public void startGame(TurnState turnState) {
        // The starting move number is recorded before the board loads the turn.
        gamePresenter.recordGameStart(turnState.getMoveNumber());
        boardPresenter.loadTurn(turnState);
    }

    @Override
    public void installCrossPromo(String message) {
        gamePresenter.installCrossPromo(message);
    }

    @Override
    public void afterGame() {
        gamePresenter.afterGame();
    }

    @Override
    public void showConsentDialog(String message) {
        // The show event is logged before the dialog is requested, so it is logged even if
        // showFragment drops the dialog.
        analyticsTracker.logConsentShow(message);
        showFragment(ConsentDialog.newInstance(message));
    }

    @Override
    public void showMarket() {
        // openMainScreen hides the host content behind the market dialog; MARKET_CLOSED shows it
        // again through returnToMainScreen.
        openMainScreen();
        showFragment(MarketDialog.newInstance());
    }

    @Override
    public void showPremiumOffer() {
        showFragment(new PremiumOfferDialog());
    }

    @Override
    public void showCrossPromo() {
        analyticsTracker.logCrossPromoShow("com.example.draughts");
        showFragment(ResultFragment.newInstance("com.example.draughts"));
    }

    @Override
    public void showRateQuestion() {
        analyticsTracker.logRateAppShow();
        showFragment(new RateQuestionDialog());
    }

    @Override
    public void showRateApp() {
        showFragment(new RateAppDialog());
    }

    @Override
    public void setHintBadge(String label) {
        // The hint badge shows the label handed in: the hint count, "+" or nothing.
        hintButton.setBadgeCount(label);
    }

    /**
     * A screen opened without a position starts from the one given here.
     */
    @Override
    public void setFen(String fen) {
        // Only fills an empty position: after newInstanceFromFen(null), setFen("a") stores "a",
        // but a later setFen("b") is ignored because getFen() is no longer null.
        if (getFen() == null) {
            getArguments().putString("key_fen", fen);
        }
    }

    @Override
    public void refreshBoard() {
        boardView.invalidate();
    }

    @Override
    public void startChallenge() {
        // Both ids come from the arguments and are -1 for a free game.
        gamePresenter.startChallenge(getChallengePackId(), getChallengeId());
    }

    @Override
    public void replay() {
        boardPresenter.replay();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void playWinSound() {
        summaryPresenter.playGameWin();
    }

    @Override
    public void playLossSound() {
        summaryPresenter.playGameLost();
    }

    @Override
    public void playChallengeFailedSound() {
        // Failing a challenge plays the same sound as losing a game.
        summaryPresenter.playGameLost();
    }

    @Override
    public void playSelectNegativeSound() {
        summaryPresenter.playSelectNegative();
    }

    @Override
    public void playSelectPositiveSound() {
        summaryPresenter.playSelectPositive();
    }

    @Override
    public void playCheckSound() {
        summaryPresenter.playCheck();
    }

    @Override
    public void playPromotionSound() {
        summaryPresenter.playPromotion();
    }

    @Override
    public void playCaptureSound() {
        summaryPresenter.playCapture();
    }

    @Override
    public void showEnPassantDialog() {
        analyticsTracker.logEnPassantDialogShown();
        showFragment(new EnPassantDialog());
    }

    @Override
    public void showPromotionDialog(PieceColor result) {
        showFragment(PawnPromotionDialog.newInstance(result));
    }

    @Override
    public void showReplayDialog() {
        showFragment(ReplayDialog.newInstance(getToolbarTitle()));
    }

    @Override
    public void pauseBadge() {
        gamePresenter.pauseBadge();
    }

    @Override
    public void selectPromotion(int piece) {
        boardPresenter.selectPromotion(piece);
    }

    @Override
    public String getToolbarTitle() {
        // When isAdded() is false this returns an empty string without reading the arguments.
        if (!isAdded()) {
            return "";
        }

        // -1 is what newInstanceFromFen stores, and it is also the fallback if the key is absent.
        int toolbarTitleRes =
                getArguments().getInt("key_toolbar_title", -1);
        if (toolbarTitleRes == -1) {
            return getString(R.string.app_name);
        } else {
            // The stored int is passed as a format argument, not resolved as a resource: a stored
            // 3 yields the challenge string formatted with 3.
            return getString(R.string.challenge, new Object[]{toolbarTitleRes});
        }
    }

    @Override
    public boolean isChallengeMode() {
        return isChallenge();
    }

    @Override
    public void showLevelSummary(int level, int userMovesCount, int solutionMovesCount,
                                 BoardState boardState) {
        // The overlay is opened before the summary fragment is added, the same as in
        // showChallengeSummary and showGameMenu.
        openMainScreen();
        showFragment(
                LevelSummaryFragment.newInstance(level, userMovesCount, solutionMovesCount,
                        boardState));
    }

    /**
     * The host is cast to MainActivity, so this screen must live in that activity; a null activity
     * is skipped.
     */
    private void openMainScreen() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).hideContent();
        }
    }

    @Override
    public void showChallengeSummary(int userMovesCount, int solutionMovesCount, int score,
                                     BoardState boardState) {
        // The raw title int from the arguments is passed on, not the formatted title.
        openMainScreen();
        showFragment(ChallengeSummaryFragment
                .newInstance(getChallengeId(), userMovesCount, solutionMovesCount, score,
                        boardState, getToolbarTitleRes()));
    }

    @Override
    public void requestHint() {
        boardPresenter.requestHint();
    }

    @Override
    public void goBack() {
        gamePresenter.goBack();
    }

    @Override
    public void showGameMenu() {
        // The board is paused before the menu opens; onMenuClosed restores the host content but
        // does not resume the board.
        boardPresenter.pause();
        openMainScreen();
        showFragment(pl.garmerex.chess.main.menu.MenuFragment.newInstance());
    }

    @Override
    public void showQuitDialog() {
        showFragment(QuitDialog.newInstance());
    }

    @Override
    public void onMenuClosed() {
        returnToMainScreen();
    }

    /**
     * The level list is the menu's level picker.
     */
    @Override
    public void showLevelPicker() {
        boardPresenter.pause();
        openMainScreen();
        showFragment(pl.garmerex.chess.main.menu.MenuFragment.newLevelPicker());
    }

    @Override
    public void startNextLevel() {
        boardPresenter.startNextLevel();
    }

    @Override
    public void continueGame() {
        boardPresenter.continueGame();
    }

    /**
     * Undoes openMainScreen by calling showContent on the same MainActivity host.
     */
    private void returnToMainScreen() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).showContent();
        }
    }

    @Override
    public void showStatus(String status) {
        boardView.setStatusText(status);
    }

    @Override
    public void clearHints() {
        hintButton.stopAnimation();
    }

    @Override
    public void setSolutionMoveCount(int count) {
        movesCounterView.setSolutionMoveCount(count);
    }

    @Override
    public void setCurrentMoveNumber(int count) {
        movesCounterView.setCurrentMoveNumber(count);
    }

    @Override
    public void setHintCount(int count) {
        // The hint count drives the button animation; clearHints stops it.
        hintButton.startAnimation(count);
    }

    public String getFen() {
        return getArguments().getString("key_fen");
    }

    public boolean isChallenge() {
        // Reads with the default of 0, unlike getChallengeId, so this relies on newInstance having
        // stored the key.
        return getArguments().getLong("key_challenge_id") != -1L;
    }

    public long getChallengeId() {
        return getArguments().getLong("key_challenge_id", -1L);
    }

    public long getChallengePackId() {
        return getArguments().getLong("key_challenge_pack_id", -1L);
    }

    public int getToolbarTitleRes() {
        return getArguments().getInt("key_toolbar_title", -1);
    }

    @Override
    public int getStatusBarColor() {
        // Returns a color resource id, not a resolved color value.
        return android.R.color.black;
    }
}
