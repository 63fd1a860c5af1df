// Stands in for the support library's Fragment: hands on to the platform's (Dialog)Fragment.
package androids.support.v4.app;

import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * A platform fragment whose lifecycle calls the short hooks. It extends the platform
 * DialogFragment so that h can show as a dialog; a plain i never does. The platform's
 * onViewCreated calls a(View, Bundle), so subclasses may override either and call super.
 */
public class i extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(this instanceof h)) {
            setShowsDialog(false);
        }
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        f();
    }

    @Override
    public void onResume() {
        super.onResume();
        z();
    }

    @Override
    public void onPause() {
        A();
        super.onPause();
    }

    @Override
    public void onStop() {
        g();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        B();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        h();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        a(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    /** Create. */
    public void a(Bundle savedInstanceState) {
    }

    /** Create view; null for no view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** View created. */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** Activity created. */
    public void d(Bundle savedInstanceState) {
    }

    /** Start. */
    public void f() {
    }

    /** Resume. */
    public void z() {
    }

    /** Pause. */
    public void A() {
    }

    /** Stop. */
    public void g() {
    }

    /** Destroy view. */
    public void B() {
    }

    /** Destroy. */
    public void h() {
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    public boolean a(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void e(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public Bundle k() {
        return getArguments();
    }

    public j p() {
        return (j) getActivity();
    }

    public Context n() {
        return getContext();
    }

    public Resources q() {
        return getResources();
    }

    /** The child fragment manager. */
    public n s() {
        return new n(getChildFragmentManager());
    }

    /** The parent fragment, e.g. the game screen that added this dialog. */
    public i u() {
        return (i) getParentFragment();
    }

    public boolean v() {
        return isAdded();
    }

    public String a(int resId) {
        return getString(resId);
    }

    public String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }
}
