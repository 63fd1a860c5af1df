// Stands in for the support library's FragmentActivity: a platform Activity.
package androids.support.v4.app;

import android.app.Activity;

public class j extends Activity {

    /** This activity's fragment manager. */
    public n f() {
        return new n(getFragmentManager());
    }
}
