package pl.garmerex.chess.main.menu;

import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.game.BoardStyle;
import pl.garmerex.chess.game.save.SaveRepository;
import pl.garmerex.chess.game.stats.LevelStatsStore;

/**
 * Maps menu values onto Statistics members with different names. setLevel writes setBoardPicker;
 * getBoardStyle and setBoardStyle use the game level; getStars returns getAdIntervalGames.
 */
public class MenuModel {
    private final Statistics common;
    private final SaveRepository game;
    private final LevelStatsStore levelRepo;

    public MenuModel(SaveRepository game, Statistics common, LevelStatsStore levelRepo) {
        this.game = game;
        this.common = common;
        this.levelRepo = levelRepo;
    }

    boolean hasSavedGame() {
        return this.game.hasSave();
    }

    void setLevel(int level) {
        this.common.setBoardPicker(level);
    }

    BoardStyle getGame() {
        return this.common.getDifficulty();
    }

    int getBoardStyle() {
        return this.common.getGameLevel();
    }

    void setBoardStyle(int code) {
        this.common.setGameLevel(code);
    }

    int getStars() {
        return this.common.getAdIntervalGames();
    }

    /**
     * Loads the stored stats of one level and returns only its star count.
     */
    int getLevelStars(int level) {
        return this.levelRepo.loadLevel(level).getStars();
    }


}
