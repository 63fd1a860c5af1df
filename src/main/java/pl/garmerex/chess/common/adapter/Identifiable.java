/*
 * Exposes a long id per model for list diffing and item ids.
 */
package pl.garmerex.chess.common.adapter;

public interface Identifiable {

	long getStableId();

}
