package obrelia.com.base;

import obrelia.com.App;

/**
 * App subclass whose onCreate only runs App's startup.
 */
public class BaseApp extends App {

    @Override
    public void onCreate() {
        super.onCreate();

    }

}
