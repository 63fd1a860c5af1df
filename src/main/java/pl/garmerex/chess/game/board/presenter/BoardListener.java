package pl.garmerex.chess.game.board.presenter;

import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.position.GameResult;
import pl.garmerex.chess.game.state.GameState;

/**
 * What the board presenter asks of the game screen. GameFragment implements this interface.
 */
public interface BoardListener {

    /**
     * The rule state tells whose turn it is: PlayGameState the player's, ObserverState the
     * computer's, FinishedState a finished game.
     */
    void updateSubtitle(GameState state, boolean isVsComputer);

    void showStatus(String status);

    void showProgress();

    void hideProgress();

    /** Sound of a won game. */
    void onSummaryOpened();

    /** Sound of a lost or drawn game. */
    void onBoardReset();

    /** Sound of a failed challenge. */
    void onBoardCleared();

    /** Sound of a refused touch. */
    void onMoveBack();

    /** Sound of an accepted touch or move. */
    void onMoveForward();

    /** Sound of a check. */
    void onMoveFinish();

    /** Sound of a promotion. */
    void playPromotionSound();

    /** Sound of a capture. */
    void playCaptureSound();

    /** Explains en passant. */
    void showPremiumBanner();

    /** Asks which piece the pawn of this colour becomes; the answer comes to selectPromotion. */
    void showResult(GameResult color);

    /** Asks whether to replay the challenge. */
    void showStartScreen();

    /** Lets the hint badge leave its count state once a hint is shown. */
    void showRatingPrompt();

    /** Refreshes the hint badge label. */
    void openRules();

    /** Runs the rules that follow a game. */
    void afterGame();

    /** Opens the game menu. */
    void showOptions();

    void showLevelSummary(int stars, int level, int undoCount, BoardState boardState);

    void showChallengeSummary(int stars, int userMovesCount, int solutionMovesCount, BoardState boardState);

    void clearHints();

    void setHintCount(int count);

    void setSolutionMoveCount(int count);

    void setCurrentMoveNumber(int count);

    String getFen();

    boolean isChallenge();

    long getChallengeId();

    int getToolbarTitleRes();
}
