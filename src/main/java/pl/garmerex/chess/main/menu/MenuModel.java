package pl.garmerex.chess.main.menu;

import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.game.BoardStyle;
import pl.garmerex.chess.game.save.SaveRepository;
import pl.garmerex.chess.game.stats.LevelStatsStore;

/**
 * Maps menu values onto Statistics members with different names: the board style is kept through
 * setBoardPicker and getDifficulty, and the highest level is getAdIntervalGames.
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

    void setBoardStyle(int style) {
        this.common.setBoardPicker(style);
    }

    BoardStyle getBoardStyle() {
        return this.common.getDifficulty();
    }

    int getLevel() {
        return this.common.getGameLevel();
    }

    void setLevel(int level) {
        this.common.setGameLevel(level);
    }

    int getMaxLevel() {
        return this.common.getAdIntervalGames();
    }

    /**
     * Loads the stored stats of one level and returns only its star count.
     */
    int getLevelStars(int level) {
        return this.levelRepo.loadLevel(level).getStars();
    }


}
