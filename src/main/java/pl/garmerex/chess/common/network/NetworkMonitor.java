/*
 * Contract for a connectivity watcher that is registered, unregistered and told of connected-state
 * changes through listeners.
 */
package pl.garmerex.chess.common.network;

public interface NetworkMonitor {

	void register();

	void unregister();

	void addListener(ConnectivityListener listener);

	void removeListener(ConnectivityListener listener);

	interface ConnectivityListener {

		/**
		 * A shared listener that ignores every change, for use where a non-null listener is
		 * needed.
		 */
		ConnectivityListener NO_OP = new ConnectivityListener() {
			@Override
			public void onConnectivityChanged(boolean connected) {
				// NO OP
			}
		};

		void onConnectivityChanged(boolean connected);

	}

}
