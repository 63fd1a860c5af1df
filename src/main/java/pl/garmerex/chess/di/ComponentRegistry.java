/*
 * Per-screen wiring: each init reads shared objects from the activity's MainComponent and builds
 * that screen's presenter inside a small holder, which the screen then reads back through the
 * matching getter. Init must run before get, and clear drops the holder so the presenter can be
 * let go. The board is the only screen whose init depends on the previous holder: it carries the
 * old board presenter over to the new one. All other inits replace their slot outright.
 */
package pl.garmerex.chess.di;

import android.support.v4.app.FragmentActivity;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.GameFragment;
import pl.garmerex.chess.common.SubtitleUpdater;
import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.dialog.market.MarketBilling;
import pl.garmerex.chess.common.dialog.market.MarketContract;
import pl.garmerex.chess.common.dialog.market.MarketDialog;
import pl.garmerex.chess.common.dialog.market.MarketPresenterImpl;
import pl.garmerex.chess.common.sound.SummaryPresenter;
import pl.garmerex.chess.di.component.MainComponent;
import pl.garmerex.chess.game.GameCallbacks;
import pl.garmerex.chess.game.GameController;
import pl.garmerex.chess.game.GamePresenter;
import pl.garmerex.chess.game.board.presenter.BoardPresenter;
import pl.garmerex.chess.game.summary.challenge.ChallengeContracts;
import pl.garmerex.chess.game.summary.challenge.ChallengeSummaryFragment;
import pl.garmerex.chess.game.summary.challenge.ChallengeSummaryPresenter;
import pl.garmerex.chess.game.summary.challenge.SolvedChecker;
import pl.garmerex.chess.game.summary.level.LevelContracts;
import pl.garmerex.chess.game.summary.level.LevelSummaryFragment;
import pl.garmerex.chess.game.summary.level.LevelSummaryPresenter;
import pl.garmerex.chess.main.MainActivity;
import pl.garmerex.chess.main.menu.MenuContract;
import pl.garmerex.chess.main.menu.MenuFragment;
import pl.garmerex.chess.main.menu.MenuModel;
import pl.garmerex.chess.main.menu.MenuPresenter;
import pl.garmerex.chess.settings.SettingsContract;
import pl.garmerex.chess.settings.SettingsFragment;
import pl.garmerex.chess.settings.SettingsModel;
import pl.garmerex.chess.settings.SettingsPresenter;

/**
 * Each screen owns one registry: init builds the screen's presenters from the activity's
 * MainComponent, get hands them out, clear lets them go.
 */
public class ComponentRegistry {

    /**
     * Each slot is null until its init runs and again after its clear, and a later init replaces
     * the holder in it.
     */
    private BoardComponent boardComponent;
    private ChallengeSummaryComponent challengeSummaryComponent;
    private LevelSummaryComponent levelSummaryComponent;
    private MainMenuComponent mainMenuComponent;
    private SettingsComponent settingsComponent;
    private MarketComponent marketComponent;

    /**
     * Casts to MainActivity, so every init that takes an activity throws ClassCastException for
     * any other FragmentActivity.
     */
    private static MainComponent component(FragmentActivity activity) {
        return ((MainActivity) activity).getComponent();
    }

    /**
     * A game screen that shows again with a new view keeps its board presenter, with the game.
     */
    public void initBoard(FragmentActivity activity, GameFragment fragment) {
        // Passing the current board component lets the new one take over its board presenter;
        // after clearBoard it is null and a fresh presenter is built.
        boardComponent = new BoardComponent(activity, fragment, boardComponent);
    }

    public void initChallengeSummary(FragmentActivity activity, ChallengeSummaryFragment fragment) {
        // The presenter gets a SolvedChecker over the shared progress repository plus whatever the
        // fragment's challenge getters return at init time; it is not rebuilt if they change
        // later.
        challengeSummaryComponent = new ChallengeSummaryComponent(
                new ChallengeSummaryPresenter(fragment,
                        new SolvedChecker(component(activity).getProgressRepository()),
                        fragment.getChallengeId(), fragment.getStarCount(), fragment.getUserMoveCount(),
                        fragment.getSolutionMoveCount(), fragment.getFinalBoardState(), fragment.getDisplayNumber()));
    }

    public void initLevelSummary(LevelSummaryFragment fragment) {
        // Needs no activity, because everything the level summary presenter uses comes from the
        // fragment's own getters.
        levelSummaryComponent = new LevelSummaryComponent(new LevelSummaryPresenter(fragment,
                fragment.getStarCount(), fragment.getLevel(), fragment.getUndoCount(), fragment.getFinalBoardState()));
    }

    public void initMainMenu(FragmentActivity activity, MenuFragment fragment) {
        MainComponent main = component(activity);
        // The menu model reads the classic saves, statistics and level stats that the main
        // component shares across screens.
        mainMenuComponent = new MainMenuComponent(new MenuPresenter(fragment, main.getNavigator(),
                new MenuModel(main.getClassicSaves(), main.getStatistics(), main.getLevelStats())));
    }

    public void initSettings(FragmentActivity activity, SettingsFragment fragment) {
        MainComponent main = component(activity);
        // In MainComponentImpl, getPurchaseManager and getBillingController return the same
        // PurchaseManager, so the settings model gets one billing object under two types.
        settingsComponent = new SettingsComponent(new SettingsPresenter(fragment,
                new SettingsModel(main.getPurchaseManager(), main.getBillingController(), main.getStatistics(),
                        main.getConsentManager()),
                main.getNavigator(), main.getAnalyticsTracker()));
    }

    public void initMarket(FragmentActivity activity, MarketDialog dialog) {
        MainComponent main = component(activity);
        // The market dialog becomes the presenter's view; MarketBilling combines the badge,
        // statistics and purchase manager behind it.
        marketComponent = new MarketComponent(new MarketPresenterImpl(dialog,
                new MarketBilling(main.getNotificationBadge(), main.getStatistics(), main.getPurchaseManager()),
                main.getAnalyticsTracker()));
    }

    /**
     * These getters return null before the matching init or after the matching clear, so callers
     * must keep the order init, get, clear.
     */
    public BoardComponent getBoardComponent() {
        return boardComponent;
    }

    public ChallengeSummaryComponent getChallengeSummaryComponent() {
        return challengeSummaryComponent;
    }

    public LevelSummaryComponent getLevelSummaryComponent() {
        return levelSummaryComponent;
    }

    public MainMenuComponent getMainMenuComponent() {
        return mainMenuComponent;
    }

    public SettingsComponent getSettingsComponent() {
        return settingsComponent;
    }

    public MarketComponent getMarketComponent() {
        return marketComponent;
    }

    /**
     * After this, the next initBoard builds a new board presenter instead of reusing the old one.
     */
    public void clearBoard() {
        boardComponent = null;
    }

    public void clearChallengeSummary() {
        challengeSummaryComponent = null;
    }

    public void clearLevelSummary() {
        levelSummaryComponent = null;
    }

    public void clearMainMenu() {
        mainMenuComponent = null;
    }

    public void clearSettings() {
        settingsComponent = null;
    }

    public void clearMarket() {
        marketComponent = null;
    }

    /**
     * The game screen's presenters: the game presenter, the board presenter over a game factory
     * of its own, the sounds, the subtitle and analytics.
     */
    public static class BoardComponent {
        private final GamePresenter gamePresenter;
        private final BoardPresenter boardPresenter;
        private final SummaryPresenter summaryPresenter;
        private final SubtitleUpdater subtitleUpdater;
        private final AnalyticsTracker analyticsTracker;

        /**
         * previous may be null; only its board presenter is taken from it.
         */
        BoardComponent(FragmentActivity activity, GameFragment fragment, BoardComponent previous) {
            MainComponent main = component(activity);
            analyticsTracker = main.getAnalyticsTracker();
            // A new GamePresenter and GameController are built on every construction, even when
            // the board presenter is reused; the current time is read here and handed in once.
            gamePresenter = new GamePresenter(fragment, main.getNavigator(), analyticsTracker,
                    new GameController(main.getStatistics(), main.getAdManager(), main.getRatingDialogController(),
                            main.getPurchaseManager(), main.getNotificationBadge(), main.getProgressRepository()),
                    System.currentTimeMillis());
            // A reused board presenter keeps the earlier fragment it was built with. A new one
            // reads the ad interval from statistics only once, at build time, and gets its own
            // game factory.
            boardPresenter = previous != null ? previous.boardPresenter
                    : new BoardPresenter(fragment, main.createGameFactory(), main.getClassicSaves(),
                    main.getChallengeSaves(), main.getStatistics(), main.getLevelStats(),
                    main.getProgressRepository(), main.getNotificationBadge(), analyticsTracker,
                    main.getStatistics().getAdIntervalGames());
            // Not created here: the main component returns one sound player, so every board
            // component of an activity shares it.
            summaryPresenter = main.getSoundPlayer();
            // The fragment's view must already exist; if getView returns null, this line throws
            // NullPointerException.
            subtitleUpdater = new SubtitleUpdater(fragment.getView().findViewById(R.id.topLabelView));
        }

        /**
         * Hands out the GamePresenter, typed as the GameCallbacks.GameView it implements.
         */
        public GameCallbacks.GameView provideGamePresenter() {
            return gamePresenter;
        }

        public BoardPresenter provideBoardPresenter() {
            return boardPresenter;
        }

        public SummaryPresenter provideSummaryPresenter() {
            return summaryPresenter;
        }

        public SubtitleUpdater provideSubtitleUpdater() {
            return subtitleUpdater;
        }

        public AnalyticsTracker provideAnalyticsTracker() {
            return analyticsTracker;
        }
    }

    public static class ChallengeSummaryComponent {
        private final ChallengeContracts.ChallengePresenter presenter;

        ChallengeSummaryComponent(ChallengeContracts.ChallengePresenter presenter) {
            this.presenter = presenter;
        }

        public ChallengeContracts.ChallengePresenter getPresenter() {
            return presenter;
        }
    }

    public static class LevelSummaryComponent {
        private final LevelContracts.LevelPresenter presenter;

        LevelSummaryComponent(LevelContracts.LevelPresenter presenter) {
            this.presenter = presenter;
        }

        public LevelContracts.LevelPresenter getPresenter() {
            return presenter;
        }
    }

    public static class MainMenuComponent {
        private final MenuContract.Presenter presenter;

        MainMenuComponent(MenuContract.Presenter presenter) {
            this.presenter = presenter;
        }

        public MenuContract.Presenter getPresenter() {
            return presenter;
        }
    }

    public static class SettingsComponent {
        private final SettingsContract.Listener presenter;

        SettingsComponent(SettingsContract.Listener presenter) {
            this.presenter = presenter;
        }

        /**
         * Unlike the other holders' getPresenter, this getter is named presenter and returns the
         * presenter typed as SettingsContract.Listener.
         */
        public SettingsContract.Listener presenter() {
            return presenter;
        }
    }

    public static class MarketComponent {
        private final MarketContract.MarketPresenter presenter;

        MarketComponent(MarketContract.MarketPresenter presenter) {
            this.presenter = presenter;
        }

        public MarketContract.MarketPresenter getMarketPresenter() {
            return presenter;
        }
    }
}
