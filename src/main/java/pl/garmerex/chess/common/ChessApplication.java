package pl.garmerex.chess.common;

import android.app.Application;

import pl.garmerex.chess.di.impl.AppComponentImpl;

/**
 * The application: creates the component the activities build on.
 */
public class ChessApplication extends Application {

    private AppComponentImpl component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = new AppComponentImpl(this);
    }

    public AppComponentImpl getComponent() {
        return component;
    }
}
