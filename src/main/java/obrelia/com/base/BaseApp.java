package obrelia.com.base;

import obrelia.com.App;

/**
 * Application subclass whose onCreate only runs the default startup.
 */
public class BaseApp extends App {

    @Override
    public void onCreate() {
        super.onCreate();

    }

}
