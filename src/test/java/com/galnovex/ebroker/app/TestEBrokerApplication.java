package com.galnovex.ebroker.app;

import com.galnovex.ebroker.StubHost;

/**
 * The application that Robolectric creates in place of EBrokerApplication (its "Test" naming
 * rule): it points the app at the server stand-in before the real onCreate runs. Robolectric also
 * calls onTerminate after every test, which a device never does, and the app's onTerminate ends
 * the process; so it is not passed on here.
 */
public class TestEBrokerApplication extends EBrokerApplication {

    @Override
    public void onCreate() {
        StubHost.start();
        super.onCreate();
    }

    @Override
    public void onTerminate() {
    }
}
