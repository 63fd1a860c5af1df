/*
 * Two outcomes a badge action can report back: proceed with onContinue, or conclude with onFinish.
 */
package pl.garmerex.chess.common.badge;

public interface ActionListener {

    void onContinue();

    void onFinish();
}
