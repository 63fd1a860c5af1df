// Stands in for the support library's FragmentManager: hands on to the platform's.
package androids.support.v4.app;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class n {
    private final FragmentManager manager;

    n(FragmentManager manager) {
        this.manager = manager;
    }

    /** Finds an added fragment by tag, or null. */
    public i a(String tag) {
        return (i) manager.findFragmentByTag(tag);
    }

    /** The added fragments, in the order they were added. */
    public List<i> c() {
        List<i> fragments = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof i) {
                fragments.add((i) fragment);
            }
        }
        return fragments;
    }

    /** Begins a transaction. */
    public o a() {
        return new o(manager.beginTransaction());
    }

    /** The names of the back stack's entries, oldest first. */
    public List<String> e() {
        List<String> names = new ArrayList<>();
        for (int index = 0; index < manager.getBackStackEntryCount(); index++) {
            names.add(manager.getBackStackEntryAt(index).getName());
        }
        return names;
    }

    /** Pops the back stack now; false when it was empty. */
    public boolean b() {
        return manager.popBackStackImmediate();
    }

    /** Runs the committed transactions now; true when there were any. */
    public boolean d() {
        return manager.executePendingTransactions();
    }
}
