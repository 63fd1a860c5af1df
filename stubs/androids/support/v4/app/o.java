// Stands in for the support library's FragmentTransaction: hands on to the platform's.
package androids.support.v4.app;

import android.app.FragmentTransaction;

public class o {
    private final FragmentTransaction transaction;

    o(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds without a container: an h shows as a dialog. */
    public o a(i fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    /** Adds into the view container with this id. */
    public o a(int containerViewId, i fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    /** Replaces the fragments in the view container with this id: they leave through their destroy-view hooks. */
    public o b(int containerViewId, i fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** Adds this transaction to the back stack, so that popping undoes it. */
    public o a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** Commits; the transaction runs on the main thread later (see n.d()). */
    public int d() {
        return transaction.commit();
    }
}
