// Stands in for the support library's FragmentManager: hands on to the platform's.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Finds an added fragment by tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        return fragment(manager.findFragmentByTag(tag));
    }

    /** The added fragments, in the order they were added. */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment fragment : manager.getFragments()) {
            if (fragment instanceof Fragment.Host) {
                fragments.add(fragment(fragment));
            }
        }
        return fragments;
    }

    private static Fragment fragment(android.app.Fragment host) {
        return host instanceof Fragment.Host ? ((Fragment.Host) host).fragment() : null;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    /**
     * The names of the back stack's entries, oldest first (the stand-in's short way to read
     * getBackStackEntryAt(index).getName() for each index below getBackStackEntryCount()).
     */
    public List<String> getBackStackEntryNames() {
        List<String> names = new ArrayList<>();
        for (int index = 0; index < manager.getBackStackEntryCount(); index++) {
            names.add(manager.getBackStackEntryAt(index).getName());
        }
        return names;
    }

    /** Pops the back stack now; false when it was empty. */
    public boolean popBackStackImmediate() {
        return manager.popBackStackImmediate();
    }

    /** Runs the committed transactions now; true when there were any. */
    public boolean executePendingTransactions() {
        return manager.executePendingTransactions();
    }
}
