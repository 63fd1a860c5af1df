/*
 * Checks how saving a challenge's stars unlocks later challenges and packs, read from the default
 * config's packs. Each call to repository() makes a new instance over the same application
 * storage, so a second instance shows what the first one saved.
 */
package pl.garmerex.chess.game.progress.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.garmerex.chess.common.config.DefaultConfig;
import pl.garmerex.chess.common.config.RemoteConfigValues;
import pl.garmerex.chess.game.progress.model.PieceInfo;

/**
 * How solving a challenge unlocks the next one and the next pack, over the config's packs.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressRepositoryTest {

    private ProgressRepository repository() {
        return new ProgressRepository(RuntimeEnvironment.getApplication(), new RemoteConfigValues(new DefaultConfig()));
    }

    @Test
    public void solvingThePacksLastUnlocksTheNextPackAndKeepsTheBestStars() {
        ProgressRepository repository = repository();
        assertTrue(repository.getPack(12).isLocked());
        // Saving 2 stars and then 1 keeps 2: a worse result does not overwrite the best one.
        repository.saveResult(10, 2);
        repository.saveResult(10, 1);

        ProgressRepository reopened = repository();
        assertEquals(2, reopened.getChallenge(10).getStars());
        // Challenge 10 is solved here, and that is enough to unlock pack 12 as well as challenge
        // 11.
        assertFalse(reopened.getPack(12).isLocked());
        assertFalse(reopened.getChallenge(11).isLocked());
        assertTrue(reopened.isSolved(10));
    }

    @Test
    public void zeroStarsUnlockNothing() {
        ProgressRepository repository = repository();
        // A result of 0 stars counts as unsolved and unlocks nothing.
        repository.saveResult(1, 0);
        assertTrue(repository.getChallenge(2).isLocked());
        assertFalse(repository.isSolved(1));
    }

    @Test
    public void nextChallengeCrossesIntoTheNextPackOfTheCategoryOnly() {
        ProgressRepository repository = repository();
        // findPiece(11, 10) gives pack 12, whose cell 10 has id 11, while findPiece(13, 30) stays
        // on pack 13.
        PieceInfo next = repository.findPiece(11, 10);
        assertEquals(12, next.getId());
        assertEquals(11, next.cellAt(10).getId());
        assertEquals(2, repository.findPiece(11, 1).cellAt(1).getId());
        assertEquals(13, repository.findPiece(13, 30).getId());
    }
}
