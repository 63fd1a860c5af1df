/*
 * Gives the menu presenter one place to read and write menu state: the saved-game check from
 * SaveRepository, style and level settings from Statistics, and per-level stars from
 * LevelStatsStore.
 */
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
    private final Statistics statistics;
    private final SaveRepository saves;
    private final LevelStatsStore levelRepo;

    public MenuModel(SaveRepository saves, Statistics statistics, LevelStatsStore levelRepo) {
        this.saves = saves;
        this.statistics = statistics;
        this.levelRepo = levelRepo;
    }

    boolean hasSavedGame() {
        // Decides whether the menu shows the Continue button.
        return this.saves.hasSave();
    }

    void setBoardStyle(int style) {
        this.statistics.setBoardPicker(style);
    }

    BoardStyle getBoardStyle() {
        return this.statistics.getDifficulty();
    }

    int getLevel() {
        return this.statistics.getGameLevel();
    }

    void setLevel(int level) {
        // Written when a game starts, and read back by getLevel when the menu next loads.
        this.statistics.setGameLevel(level);
    }

    int getMaxLevel() {
        return this.statistics.getAdIntervalGames();
    }

    int getLevelStars(int level) {
        // Loads the whole stats record for the level and returns only its star count.
        return this.levelRepo.loadLevel(level).getStars();
    }


}
