// Stands in for the support library's Fragment: a platform DialogFragment hosts it in the activity.
package android.support.v4.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Like the support library's, a fragment of its own and not a platform one: each has a platform
 * fragment, its host, which the platform's fragment manager adds, saves and restores, and which
 * hands its lifecycle calls on to it. The host extends the platform DialogFragment so that a
 * DialogFragment can show as a dialog; a plain Fragment never does.
 */
public class Fragment {

    /** The host that is making its Fragment anew after a recreation, while it does. */
    private static final ThreadLocal<Host> RESTORING_HOST = new ThreadLocal<>();

    /** The platform fragment that stands for this one in the platform's fragment manager. */
    Host host;

    public Fragment() {
        Host restoring = RESTORING_HOST.get();
        RESTORING_HOST.remove();
        host = restoring != null ? restoring : new Host(this);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Null for no view. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        host.setHasOptionsMenu(hasMenu);
    }

    public void setArguments(Bundle args) {
        host.getArguments().putBundle(Host.KEY_ARGUMENTS, args);
    }

    public Bundle getArguments() {
        return host.getArguments().getBundle(Host.KEY_ARGUMENTS);
    }

    public final FragmentActivity getActivity() {
        return (FragmentActivity) host.getActivity();
    }

    public Context getContext() {
        return host.getContext();
    }

    public final Resources getResources() {
        return host.getResources();
    }

    public final FragmentManager getChildFragmentManager() {
        return new FragmentManager(host.getChildFragmentManager());
    }

    /** The parent fragment, e.g. the game screen that added this dialog. */
    public final Fragment getParentFragment() {
        android.app.Fragment parent = host.getParentFragment();
        return parent instanceof Host ? ((Host) parent).fragment() : null;
    }

    public final boolean isAdded() {
        return host.isAdded();
    }

    public final boolean isResumed() {
        return host.isResumed();
    }

    public View getView() {
        return host.getView();
    }

    public final String getString(int resId) {
        return host.getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return host.getString(resId, formatArgs);
    }

    /**
     * The platform fragment behind a Fragment. Its platform arguments hold the Fragment's class name
     * and the Fragment's own arguments, so that the platform, which recreates it by its class name
     * with its arguments, lets it make its Fragment anew.
     */
    public static class Host extends android.app.DialogFragment {
        private static final String KEY_FRAGMENT_CLASS = "android.support:fragment_class";
        static final String KEY_ARGUMENTS = "android.support:fragment_arguments";

        private Fragment fragment;

        public Host() {
        }

        Host(Fragment fragment) {
            this.fragment = fragment;
            Bundle hostArguments = new Bundle();
            hostArguments.putString(KEY_FRAGMENT_CLASS, fragment.getClass().getName());
            setArguments(hostArguments);
        }

        /** The Fragment this hosts; made anew from the saved class name after a recreation. */
        Fragment fragment() {
            if (fragment == null) {
                String className = getArguments().getString(KEY_FRAGMENT_CLASS);
                RESTORING_HOST.set(this);
                try {
                    java.lang.reflect.Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
                    constructor.setAccessible(true);
                    fragment = (Fragment) constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make fragment " + className, e);
                } finally {
                    RESTORING_HOST.remove();
                }
            }
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (!(fragment() instanceof DialogFragment)) {
                setShowsDialog(false);
            }
            fragment().onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment().onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            fragment().onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            fragment().onActivityCreated(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            fragment().onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            fragment().onResume();
        }

        @Override
        public void onPause() {
            fragment().onPause();
            super.onPause();
        }

        @Override
        public void onStop() {
            fragment().onStop();
            super.onStop();
        }

        @Override
        public void onDestroyView() {
            fragment().onDestroyView();
            super.onDestroyView();
        }

        @Override
        public void onDestroy() {
            fragment().onDestroy();
            super.onDestroy();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            fragment().onSaveInstanceState(outState);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);
            fragment().onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            return fragment().onOptionsItemSelected(item);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return ((DialogFragment) fragment()).onCreateDialog(savedInstanceState);
        }

        Dialog createPlatformDialog(Bundle savedInstanceState) {
            return super.onCreateDialog(savedInstanceState);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            ((DialogFragment) fragment()).onCancel(dialog);
        }

        void cancelled(DialogInterface dialog) {
            super.onCancel(dialog);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            ((DialogFragment) fragment()).onDismiss(dialog);
        }

        void dismissed(DialogInterface dialog) {
            super.onDismiss(dialog);
        }
    }
}
