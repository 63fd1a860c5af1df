/*
 * Watches connectivity broadcasts and tells every added listener whether a network is currently
 * connected or connecting. Callbacks arrive only between register and unregister. Listeners can be
 * added before or after registering. Each broadcast queries the active network afresh instead of
 * caching the state.
 */
package pl.garmerex.chess.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeMonitor implements NetworkMonitor {

	private final Context context;
	private final ConnectivityManager connectivityManager;

	private final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	private final List<ConnectivityListener> listeners = new ArrayList<>();

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				for (ConnectivityListener listener : listeners) {
					// isConnected is queried again for each listener, not once per broadcast.
					listener.onConnectivityChanged(isConnected());
				}
			}
		}
	};

	public NetworkChangeMonitor(Context context) {
		// Keeps the application context, so a monitor created from an activity does not hold that
		// activity.
		this.context = context.getApplicationContext();
		connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Override
	public void register() {
		context.registerReceiver(receiver, intentFilter);
	}

	@Override
	public void unregister() {
		// Must follow a matching register, because unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		context.unregisterReceiver(receiver);
	}

	@Override
	public void addListener(ConnectivityListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(ConnectivityListener listener) {
		// Removing a listener from inside onConnectivityChanged during dispatch would throw
		// ConcurrentModificationException from the ArrayList iterator.
		listeners.remove(listener);
	}

	private boolean isConnected() {
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// No active network counts as disconnected, while a connecting network counts as
		// connected.
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}

}
