/*
 * Owns screen changes for one FragmentActivity and the rule chains behind the game screen's
 * actions. All screens go into R.id.container. The classic game is added once without a back-stack
 * entry, and every other screen is pushed with replace under a back-stack name equal to its tag.
 * backStack() therefore builds the classic tag followed by those names, and the listener gets that
 * list after each change. The six public action methods each run one RuleChain built in the
 * constructor, calling handleDefault when handle returns false.
 */
package pl.garmerex.chess.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.aardingw.chess.queen.R;

import java.util.ArrayList;
import java.util.List;

import pl.garmerex.chess.GameFragment;
import pl.garmerex.chess.challenges.ChallengePackFragment;
import pl.garmerex.chess.challenges.ChallengePackListFragment;
import pl.garmerex.chess.common.action.CloseAction;
import pl.garmerex.chess.common.action.NextChallengeAction;
import pl.garmerex.chess.common.action.ShowHintAction;
import pl.garmerex.chess.common.action.RestartGameAction;
import pl.garmerex.chess.common.action.ShowMenuAction;
import pl.garmerex.chess.common.ads.AdManager;
import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.billing.BillingControllerApi;
import pl.garmerex.chess.common.finish.FinishSequence;
import pl.garmerex.chess.common.ratedialogs.RatingDialogController;
import pl.garmerex.chess.common.result.EndGameAction;
import pl.garmerex.chess.common.rules.ActionHandler;
import pl.garmerex.chess.common.rules.RuleChain;
import pl.garmerex.chess.common.rules.conditions.ConsentNeededCondition;
import pl.garmerex.chess.common.rules.conditions.ZeroCountCondition;
import pl.garmerex.chess.common.rules.ruleactions.ShowAdRule;
import pl.garmerex.chess.common.rules.ruleactions.ShowDialogRule;
import pl.garmerex.chess.common.rules.ruleactions.ShowMessageRule;
import pl.garmerex.chess.common.sequence.SequenceAction;
import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.game.GameCallbacks;
import pl.garmerex.chess.game.progress.model.CellInfo;
import pl.garmerex.chess.game.progress.repository.ProgressRepository;
import pl.garmerex.chess.settings.SettingsFragment;

/**
 * Moves between the screens of the activity on its fragment back stack, opens the store
 * and the share sheet, and runs the rules that decide what the game screen shows at each step:
 * the first satisfied rule of a chain applies, else its fallback.
 */
public class Navigator {

    /**
     * Fragment tags; the challenge tag is also the back-stack name that startChallengeGame looks
     * for on top.
     */
    private static final String TAG_CLASSIC_GAME = "game_fragment_classic_game";
    private static final String TAG_CHALLENGE_GAME = "game_fragment_challenge_game";
    /**
     * Package names of two promoted apps, used for their store pages and handed to the after-game
     * EndGameAction rules.
     */
    private static final String DRAUGHTS = "pl.garmerex.draughts";
    private static final String SUDOKU = "pl.garmerex.sudoku";

    private final FragmentActivity activity;
    private final ProgressRepository progress;
    /**
     * May stay null; notifyListener then does nothing, and the listener only hears of changes made
     * after setListener.
     */
    private BackStackListener listener;
    private final ActionHandler menuRules;
    private final ActionHandler repeatRules;
    private final ActionHandler replayRules;
    private final ActionHandler nextChallengeRules;
    private final ActionHandler hintRules;
    private final ActionHandler afterGameRules;

    public Navigator(FragmentActivity activity, Statistics statistics, AnalyticsTracker tracker, AdManager adManager,
                     BillingControllerApi billing, RatingDialogController rating, ProgressRepository progress) {
        this.activity = activity;
        this.progress = progress;
        // Each chain that shows ads gets its own ShowAdRule over the same statistics and
        // adManager; the replay chain alone has no ad rule.
        menuRules = new RuleChain(new ShowMenuAction(), new ShowAdRule(statistics, adManager));
        repeatRules = new RuleChain(new RestartGameAction(), new ShowAdRule(statistics, adManager));
        replayRules = new RuleChain(new RestartGameAction());
        nextChallengeRules = new RuleChain(new NextChallengeAction(), new ShowAdRule(statistics, adManager));
        hintRules = new RuleChain(new ShowHintAction(),
                new SequenceAction(new ZeroCountCondition(statistics)),
                new ShowMessageRule("hint", new ConsentNeededCondition(adManager)));
        afterGameRules = new RuleChain(new CloseAction(),
                new FinishSequence(statistics, rating),
                new EndGameAction(statistics, tracker, DRAUGHTS),
                new EndGameAction(statistics, tracker, SUDOKU),
                new ShowDialogRule(statistics, billing),
                new ShowMessageRule("game", new ConsentNeededCondition(adManager)));
    }

    public void setListener(BackStackListener listener) {
        this.listener = listener;
    }

    /**
     * The classic game is the screen at the bottom; a recreated activity has it back from the
     * system, with the screens above it on the back stack, so only a new start adds it.
     */
    public void startClassicGame() {
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG_CLASSIC_GAME) == null) {
            // Added without addToBackStack, so popBackStackImmediate never removes it; this is why
            // goBack returns false once it is the only screen.
            activity.getSupportFragmentManager().beginTransaction().add(R.id.container, GameFragment.newInstanceFromFen(null), TAG_CLASSIC_GAME).commit();
            // Runs the commit now, so the fragment is in place before the listener is told.
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        notifyListener();
    }

    public void openChallengePackList() {
        push(new ChallengePackListFragment(), "challenge_pack_list_fragment");
    }

    public void openChallengePack(long packId) {
        push(ChallengePackFragment.newInstance(packId), "challenge_pack_fragment");
    }

    public void openSettings() {
        push(SettingsFragment.newInstance(), "settings_fragment");
    }

    /**
     * Opens a challenge; a challenge game on top, as when Next is pressed, makes room for it.
     */
    public void startChallengeGame(String name, String code, long id, int order) {
        // The position and pack id come from the repository record for this id; order is passed on
        // as given.
        CellInfo challenge = progress.getChallenge(id);
        // Keeps challenges one deep: with classic, list, pack and a challenge on show, pressing
        // Next pops the challenge and pushes the new one, so the stack keeps its length.
        if (TAG_CHALLENGE_GAME.equals(currentFragmentTag())) {
            goBack();
        }
        push(GameFragment.newInstance(challenge.getFen(), challenge.getPackId(), id, order), TAG_CHALLENGE_GAME);
    }

    /**
     * Leaves the screen on top for the one below, which shows again through its own hooks; false
     * when only the classic game is left.
     */
    public boolean goBack() {
        // Nothing popped means no change, so the listener is not notified.
        if (!activity.getSupportFragmentManager().popBackStackImmediate()) {
            return false;
        }
        notifyListener();
        return true;
    }

    public String currentFragmentTag() {
        List<String> backStack = backStack();
        // The list always holds at least the classic tag, so with an empty back stack this returns
        // TAG_CLASSIC_GAME.
        return backStack.get(backStack.size() - 1);
    }

    /**
     * The new screen replaces the one on show, which stays on the back stack.
     */
    private void push(Fragment fragment, String tag) {
        // addToBackStack(tag) names the entry with the tag, which is how currentFragmentTag can
        // compare the top screen against TAG_CHALLENGE_GAME.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).addToBackStack(tag).commit();
        // Applies the transaction at once, so the back stack read by notifyListener already
        // contains the new entry.
        activity.getSupportFragmentManager().executePendingTransactions();
        notifyListener();
    }

    /**
     * The tags of the screens, the classic game first and the one on show last.
     */
    private List<String> backStack() {
        List<String> backStack = new ArrayList<>();
        // The classic game has no back-stack entry, so its tag is put first here.
        backStack.add(TAG_CLASSIC_GAME);
        backStack.addAll(activity.getSupportFragmentManager().getBackStackEntryNames());
        return backStack;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onBackStackChanged(backStack());
        }
    }

    public void showMenu(GameCallbacks.GameScreen screen) {
        run(menuRules, screen);
    }

    public void repeatGame(GameCallbacks.GameScreen screen) {
        run(repeatRules, screen);
    }

    public void replayGame(GameCallbacks.GameScreen screen) {
        run(replayRules, screen);
    }

    public void nextChallenge(GameCallbacks.GameScreen screen) {
        run(nextChallengeRules, screen);
    }

    public void useHint(GameCallbacks.GameScreen screen) {
        run(hintRules, screen);
    }

    public void afterGame(GameCallbacks.GameScreen screen) {
        run(afterGameRules, screen);
    }

    private void run(ActionHandler rules, GameCallbacks.GameScreen screen) {
        // handle returning false means no rule in the chain applied, and the chain's default runs
        // instead.
        if (!rules.handle(screen)) {
            rules.handleDefault(screen);
        }
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text embeds this app's own store URL, built from its package name.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, storeUrl(activity.getPackageName())));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }

    public void rateApp() {
        openUrl(activity.getPackageName());
    }

    public void openMoreApps() {
        // This URL comes whole from resources, so it bypasses storeUrl.
        open(activity.getString(R.string.more_apps_url));
    }

    public void openPromoOne() {
        openUrl(DRAUGHTS);
    }

    public void openPromoTwo() {
        openUrl(SUDOKU);
    }

    /**
     * Opens the store page of the app with this package name.
     */
    public void openUrl(String packageName) {
        open(storeUrl(packageName));
    }

    private String storeUrl(String packageName) {
        // The store_url format string takes the package name as its only argument.
        return activity.getString(R.string.store_url, packageName);
    }

    private void open(String url) {
        try {
            // With no app to view the URL, ActivityNotFoundException is dropped and the call has
            // no effect.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
