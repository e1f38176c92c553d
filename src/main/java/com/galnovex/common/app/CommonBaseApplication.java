/*
 * Keeps a static reference to the running Application so other code can reach a context.
 * getInstance returns null until onCreate has run.
 */
package com.galnovex.common.app;

import android.app.Application;

/**
 * Commonlib的基础Application，以便获得上下文环境
 */
public class CommonBaseApplication extends Application {

    private static CommonBaseApplication m_Instance;

    @Override
    public void onCreate() {
        super.onCreate();
        m_Instance = this;
    }

    public static CommonBaseApplication getInstance() {
        return m_Instance;
    }
}
