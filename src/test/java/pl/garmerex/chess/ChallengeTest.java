package pl.garmerex.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.aardingw.chess.queen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.garmerex.chess.game.summary.challenge.ChallengeSummaryFragment;

/**
 * Challenges from the app's start: the pack list, a pack, a challenge game and its summary.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    private AppDriver app;

    @Before
    public void start() {
        app = new AppDriver();
    }

    private View row(String screen, int position) {
        ListView list = (ListView) app.screen(screen).getView().findViewById(R.id.challenge_list);
        return list.getChildAt(position);
    }

    /** Opens the first pack of mates in one from the menu. */
    private void openFirstPack() {
        GameFragment game = app.classicGame();
        app.back();
        app.clickInDialog(game, R.id.challenges_button);
        app.click(row("challenge_pack_list_fragment", 0).findViewById(R.id.challenge_pack_row));
    }

    private GameFragment openChallenge(int position) {
        app.click(row("challenge_pack_fragment", position));
        return app.challengeGame();
    }

    @Test
    public void solvingTheFirstOpensTheNextAndKeepsAfterRecreation() {
        openFirstPack();
        GameFragment challenge = openChallenge(0);
        assertEquals(1, challenge.getChallengeId());
        app.move(challenge, "d6", "d8");

        ChallengeSummaryFragment summary = (ChallengeSummaryFragment) app.dialog(challenge);
        assertEquals(3, summary.getStarCount());
        assertEquals(1, summary.getUserMoveCount());
        assertEquals(1, summary.getSolutionMoveCount());
        app.clickInDialog(challenge, R.id.nextButton);
        app.idle();
        assertEquals(2, app.challengeGame().getChallengeId());

        app.recreate();
        assertEquals(3, app.activity.getComponent().getProgressRepository().getChallenge(1).getStars());
        assertFalse(app.activity.getComponent().getProgressRepository().getChallenge(2).isLocked());
    }

    @Test
    public void lockedChallengeDoesNotOpen() {
        openFirstPack();
        app.click(row("challenge_pack_fragment", 2));
        assertNull(app.challengeGame());
    }

    @Test
    public void movesPastTheCountEndWithNoStars() {
        openFirstPack();
        GameFragment challenge = openChallenge(0);
        app.move(challenge, "d6", "d7");
        app.waitFor(() -> app.activity.getComponent().getChallengeSaves().load().getFen().split(" ").length == 2);
        app.move(challenge, "d7", "a7");

        ChallengeSummaryFragment summary = (ChallengeSummaryFragment) app.dialog(challenge);
        assertEquals(0, summary.getStarCount());
        assertEquals(2, summary.getUserMoveCount());
        assertTrue(app.activity.getComponent().getProgressRepository().getChallenge(2).isLocked());
    }
}
