/*
 * Contract between MainActivity and MainPresenter: the presenter follows the activity lifecycle,
 * and the view receives reward events and progress hiding.
 */
package pl.garmerex.chess.main;

import pl.garmerex.chess.common.ads.reward.RewardEvent;

public interface MainContract {
    public interface Presenter {
        void start();
        void resume();
        void pause();
        void destroy();
        void onAdClosed();
    }

    public interface View {

        void onEvent(RewardEvent r);

        void hideProgress();
    }
}
