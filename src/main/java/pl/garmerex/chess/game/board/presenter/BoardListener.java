package pl.garmerex.chess.game.board.presenter;

import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.position.PieceColor;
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
    void playWinSound();

    /** Sound of a lost or drawn game. */
    void playLossSound();

    /** Sound of a failed challenge. */
    void playChallengeFailedSound();

    /** Sound of a refused touch. */
    void playSelectNegativeSound();

    /** Sound of an accepted touch or move. */
    void playSelectPositiveSound();

    /** Sound of a check. */
    void playCheckSound();

    /** Sound of a promotion. */
    void playPromotionSound();

    /** Sound of a capture. */
    void playCaptureSound();

    /** Explains en passant. */
    void showEnPassantDialog();

    /** Asks which piece the pawn of this colour becomes; the answer comes to selectPromotion. */
    void showPromotionDialog(PieceColor color);

    /** Asks whether to replay the challenge. */
    void showReplayDialog();

    /** Lets the hint badge leave its count state once a hint is shown. */
    void pauseBadge();

    /** Refreshes the hint badge label. */
    void updateHintBadge();

    /** Runs the rules that follow a game. */
    void afterGame();

    /** Opens the game menu. */
    void showGameMenu();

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
