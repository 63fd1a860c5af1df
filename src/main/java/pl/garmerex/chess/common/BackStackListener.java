package pl.garmerex.chess.common;

import java.util.List;

/**
 * Told the tags of the screens on the back stack, the visible one last, whenever it changes.
 */
public interface BackStackListener {

    void onBackStackChanged(List<String> backStack);
}
