package pl.garmerex.chess.common.ratedialogs;

import pl.garmerex.chess.common.settings.Statistics;

/**
 * Writes rating progress into Statistics; the showLevel methods only store a level number there.
 */
public class RatingDialogController {

    private final Statistics settings;

    public RatingDialogController(Statistics settings) {
        this.settings = settings;
    }

    public void reset() {
        settings.incrementRateCounter();
    }

    public void showLevel4() {
        setLevel(4);
    }

    public void showLevel3() {
        setLevel(3);
    }

    public void showLevel2() {
        setLevel(2);
    }

    public void showLevel1() {
        setLevel(1);
    }

    private void setLevel(int level) {
        settings.setLevel(level);
    }

}
