/*
 * Robolectric tests drive the app from its start through the challenge screens with AppDriver: the
 * menu, the pack list, the first pack and its challenge games, checking stars, unlocks, the
 * summary dialog and its buttons. Each test gets a fresh AppDriver and consent status 5 in start,
 * the value the classic tests also use for a user past the consent dialog. The helpers build on
 * one another: openFirstPack reaches the pack, and openChallenge clicks a row and returns the
 * challenge game. missFirstChallenge plays a move that does not mate and waits for the computer's
 * reply, and failFirstChallenge adds a second move past the one-move solution.
 */
package pl.garmerex.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aardingw.chess.queen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.garmerex.chess.common.dialog.replay.ReplayDialog;
import pl.garmerex.chess.game.summary.challenge.ChallengeSummaryFragment;

/**
 * Challenges from the app's start: the pack list, a pack, a challenge game and its summary.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    /**
     * Replaced in start, so each test begins from a newly launched activity.
     */
    private AppDriver app;

    @Before
    public void start() {
        app = new AppDriver();
        // A user who has answered the consent dialog.
        app.activity.getComponent().getStatistics().setAdsConsentStatus(5);
    }

    private View row(String screen, int position) {
        // Looks up the screen by its name through AppDriver and finds its challenge_list.
        ListView list = (ListView) app.screen(screen).getView().findViewById(R.id.challenge_list);
        // getChildAt counts only rows that are laid out, so the position must be a visible row;
        // past the last one it gives null.
        return list.getChildAt(position);
    }

    /** Opens the first pack of mates in one from the menu. */
    private void openFirstPack() {
        // A classic game is opened first, and Back brings up the menu over it, whose Challenges
        // button leads to the pack list.
        GameFragment game = app.classicGame();
        app.back();
        app.clickInDialog(game, R.id.challenges_button);
        // Row 0 of the pack list is the first pack; the click goes to the row's inner
        // challenge_pack_row view.
        app.click(row("challenge_pack_list_fragment", 0).findViewById(R.id.challenge_pack_row));
    }

    private GameFragment openChallenge(int position) {
        // A whole row is clicked; a locked row opens nothing, and challengeGame then gives null,
        // as lockedChallengeDoesNotOpen checks.
        app.click(row("challenge_pack_fragment", position));
        return app.challengeGame();
    }

    /** The first challenge with a move that does not mate, and the computer's answer. */
    private GameFragment missFirstChallenge() {
        openFirstPack();
        GameFragment challenge = openChallenge(0);
        // d6 to d7 does not mate in the first challenge, so the game goes on and the computer
        // answers.
        app.move(challenge, "d6", "d7");
        // The saved moves hold one space-separated entry per move, so two entries mean the
        // computer's reply is stored; without this wait the next user move could arrive during the
        // computer's turn.
        app.waitFor(() -> app.activity.getComponent().getChallengeSaves().load().getMoves().split(" ").length == 2);
        return challenge;
    }

    /** The first challenge played past its one move: its summary shows. */
    private GameFragment failFirstChallenge() {
        GameFragment challenge = missFirstChallenge();
        // A second user move goes past the one-move solution, which ends the challenge unsolved
        // and opens its summary.
        app.move(challenge, "d7", "a7");
        return challenge;
    }

    @Test
    public void listsShowTheStarsAndUnlocksJustEarned() {
        openFirstPack();
        GameFragment challenge = openChallenge(0);
        // d6 to d8 mates at once, solving challenge 1.
        app.move(challenge, "d6", "d8");
        app.clickInDialog(challenge, R.id.closeButton);
        app.back();
        // Back in the pack, the lock on row 1 is gone and that row opens challenge 2.
        assertEquals(View.GONE, row("challenge_pack_fragment", 1).findViewById(R.id.challenge_locked).getVisibility());
        assertEquals(2, openChallenge(1).getChallengeId());

        // Two Backs leave challenge 2 and the pack; the first row of the pack list then shows the
        // 3 stars just earned.
        app.back();
        app.back();
        TextView stars = (TextView) row("challenge_pack_list_fragment", 0).findViewById(R.id.challenge_pack_stars);
        assertEquals("3", stars.getText().toString());
    }

    @Test
    public void nextOpensEachNextChallengeAndOneScreenOutlivesRecreation() {
        openFirstPack();
        GameFragment challenge = openChallenge(0);
        app.move(challenge, "d6", "d8");
        // One user move ending in mate: 3 stars and a move count of 1.
        ChallengeSummaryFragment summary = (ChallengeSummaryFragment) app.dialog(challenge);
        assertEquals(3, summary.getStarCount());
        assertEquals(1, summary.getUserMoveCount());
        // Next opens challenge 2, d7 to g7 solves it, and Next again opens challenge 3.
        app.clickInDialog(challenge, R.id.nextButton);
        challenge = app.challengeGame();
        assertEquals(2, challenge.getChallengeId());
        app.move(challenge, "d7", "g7");
        app.clickInDialog(challenge, R.id.nextButton);
        assertEquals(3, app.challengeGame().getChallengeId());

        // After recreation only one fragment is restored, still challenge 3, and the stored
        // progress keeps 3 stars for challenge 2 and challenge 3 unlocked.
        app.recreate();
        assertEquals(1, app.activity.getSupportFragmentManager().getFragments().size());
        assertEquals(3, app.challengeGame().getChallengeId());
        assertEquals(3, app.activity.getComponent().getProgressRepository().getChallenge(2).getStars());
        assertFalse(app.activity.getComponent().getProgressRepository().getChallenge(3).isLocked());
    }

    @Test
    public void classicHintBadgeFollowsTheHintsAfterAChallenge() {
        openFirstPack();
        openChallenge(0);
        // Three Backs leave the challenge, the pack and the pack list before the classic game is
        // opened again.
        app.back();
        app.back();
        app.back();
        GameFragment game = app.classicGame();
        app.back();
        app.clickInDialog(game, R.id.new_game_button);
        app.clickInDialog(game, R.id.playGameButton);
        // One hint left, so using it leaves none, and the badge then reads "+" rather than a
        // count.
        app.activity.getComponent().getStatistics().setUserHints(1);
        app.click(game.getView().findViewById(R.id.hintButton).findViewById(R.id.imageButton));
        // The progress bar shows while the hint is searched; once it is hidden the badge has been
        // updated.
        app.waitFor(() -> game.getView().findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        View badge = game.getView().findViewById(R.id.hintButton).findViewById(R.id.imageButton);
        // Read from the hint button's badgeText field through AppDriver.field.
        assertEquals("+", AppDriver.field(badge, "badgeText"));
    }

    @Test
    public void lockedChallengeDoesNotOpen() {
        openFirstPack();
        // Row 2 is still locked while challenge 1 is unsolved.
        app.click(row("challenge_pack_fragment", 2));
        assertNull(app.challengeGame());
    }

    @Test
    public void movesPastTheCountEndUnsolvedAndRepeatAsksOnce() {
        GameFragment challenge = failFirstChallenge();
        ChallengeSummaryFragment summary = (ChallengeSummaryFragment) app.dialog(challenge);
        // Two user moves against a one-move solution give 0 stars, the failed description, and
        // leave challenge 2 locked.
        assertEquals(0, summary.getStarCount());
        assertEquals(2, summary.getUserMoveCount());
        assertEquals(app.activity.getString(R.string.challenge_summary_failed_description),
                ((TextView) app.dialogView(challenge, R.id.summaryDescriptionView)).getText().toString());
        assertTrue(app.activity.getComponent().getProgressRepository().getChallenge(2).isLocked());

        // Repeat first asks through a ReplayDialog; confirming it leaves no dialog, so the
        // question comes once.
        app.clickInDialog(challenge, R.id.repeatButton);
        assertTrue(app.dialog(challenge) instanceof ReplayDialog);
        app.clickInDialog(challenge, R.id.positiveButton);
        assertNull(app.dialog(challenge));
    }

    @Test
    public void listAfterAFailedChallengeGoesBackToThePack() {
        GameFragment challenge = failFirstChallenge();
        // List closes the challenge game and resumes the pack screen that was under it.
        app.clickInDialog(challenge, R.id.listButton);
        assertNull(app.challengeGame());
        assertTrue(app.screen("challenge_pack_fragment").isResumed());
    }

    @Test
    public void replayStartsTheChallengeAgainFromItsOwnPosition() {
        GameFragment challenge = missFirstChallenge();
        // The toolbar replay action asks for the same confirmation as Repeat.
        shadowOf(app.activity).clickMenuItem(R.id.action_replay);
        // Lets the work posted by the menu click run before the dialog is looked for.
        app.idle();
        app.clickInDialog(challenge, R.id.positiveButton);
        // The board is back at the challenge's own start, so d6 to d8 mates again and the count is
        // 1 user move, not 2.
        app.move(challenge, "d6", "d8");
        assertEquals(1, ((ChallengeSummaryFragment) app.dialog(challenge)).getUserMoveCount());
    }
}
