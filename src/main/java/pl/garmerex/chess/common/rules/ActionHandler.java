package pl.garmerex.chess.common.rules;

import pl.garmerex.chess.game.GameCallbacks;

/**
 * Interface for handling an action on the game screen.
 */
public interface ActionHandler {

    /**
     * Dummy action - does nothing and reports the action as handled.
     */
    ActionHandler NONE = new ActionHandler() {
        @Override
        public boolean handle(GameCallbacks.GameScreen screen) {
            // Reports the action as handled, so a caller following the handle/handleDefault
            // contract skips the default step.
            return true;
        }

        // Does nothing: NONE has no default action.
        @Override
        public void handleDefault(GameCallbacks.GameScreen screen) {

        }
    };

    /**
     * Action to be triggered.
     *
     * @param screen the screen to show messages.
     *
     * @return true when action could be handled.
     */
    boolean handle(GameCallbacks.GameScreen screen);

    /**
     * Action was not handled - perform default action.
     *
     * @param screen the game screen.
     */
    void handleDefault(GameCallbacks.GameScreen screen);

}
