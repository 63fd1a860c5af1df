package pl.garmerex.chess.common.ratedialogs;

import pl.garmerex.chess.common.settings.Statistics;

/**
 * Writes rating progress into Statistics; each rating answer is only stored there as a status number.
 */
public class RatingDialogController {

    private final Statistics settings;

    public RatingDialogController(Statistics settings) {
        this.settings = settings;
    }

    public void reset() {
        settings.incrementRateCounter();
    }

    public void setRateNow() {
        setRateStatus(4);
    }

    public void setRateLater() {
        setRateStatus(3);
    }

    public void setRatePositive() {
        setRateStatus(2);
    }

    public void setRateNegative() {
        setRateStatus(1);
    }

    private void setRateStatus(int status) {
        settings.setRateStatus(status);
    }

}
