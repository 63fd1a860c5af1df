package pl.garmerex.chess.game.engine.search;

/**
 * Made for each node of the search and handed to Evaluator.evaluate. The plain evaluation keeps
 * nothing in it; the position itself is read from the static Board.
 */
public class SearchNode {
}
