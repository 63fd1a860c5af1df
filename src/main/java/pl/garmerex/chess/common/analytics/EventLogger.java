/*
 * Logs a named event together with a username string.
 */
package pl.garmerex.chess.common.analytics;

public interface EventLogger {

	void logEvent(String name, String username);

}
