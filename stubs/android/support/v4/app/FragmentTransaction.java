// Stands in for the support library's FragmentTransaction: hands on to the platform's.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds without a container: a DialogFragment shows as a dialog. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        transaction.add(fragment.host, tag);
        return this;
    }

    /** Adds into the view container with this id. */
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment.host, tag);
        return this;
    }

    /** Replaces the fragments in the view container with this id: they leave through onDestroyView. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment.host, tag);
        return this;
    }

    /** Adds this transaction to the back stack, so that popping undoes it. */
    public FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** Commits; the transaction runs on the main thread later (see executePendingTransactions). */
    public int commit() {
        return transaction.commit();
    }
}
