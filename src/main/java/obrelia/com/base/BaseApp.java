package obrelia.com.base;

import android.app.Application;

/**
 * Application subclass whose onCreate only runs the default startup.
 */
public class BaseApp extends Application{

    @Override
    public void onCreate() {
        super.onCreate();

    }

}
