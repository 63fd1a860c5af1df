package pl.garmerex.chess.common.dialog.action;

/**
 * Events a dialog reports back to the game screen. MarketDialog sends MARKET_CLOSED when
 * dismissed.
 */
public enum DialogAction {
    CANCEL_REPEAT_CHALLENGE,//NOPMD
    REPEAT_GAME,//NOPMD
    NEXT_LEVEL,//NOPMD
    NEXT_CHALLENGE,//NOPMD
    GAME_SUMMARY_CLOSED,//NOPMD
    BUY_CHESS_PREMIUM,//NOPMD
    CANCEL_CHESS_PREMIUM_OFFER,//NOPMD
    RATE_APP_NOW,//NOPMD
    RATE_APP_LATER,//NOPMD
    RATE_APP_POSITIVE,//NOPMD
    RATE_APP_NEGATIVE,//NOPMD
    MARKET_CLOSED//NOPMD
}
