// Stands in for the support library's AppCompatActivity: the platform action bar of a j.
package androids.support.v7.app;

import android.support.v4.app.FragmentActivity;
import androids.support.v7.widget.Toolbar;

public class c extends FragmentActivity {

    /** Sets the toolbar as this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when there is none. */
    public a g() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a(actionBar);
    }
}
