/*
 * EventLogger whose logEvent ignores both arguments.
 */
package pl.garmerex.chess.common.analytics;

public class NoOpEventLogger implements EventLogger {

	public NoOpEventLogger() {
	}

	@Override
	public void logEvent(String name, String username) {
	}

}
