// Stand-in for the com.axhive.logging library, which no registry serves: hands on to android.util.Log.
package com.axhive.logging;

import android.util.Log;

public class LogFactory {
    private static final LogFactory instance = new LogFactory();

    public static LogFactory get() {
        return instance;
    }

    public void i(Class<?> source, String message) {
        Log.i(source.getSimpleName(), message);
    }
}
