// Stand-in for the Google Cast remote display SDK (a Cast device is not available here).
package com.google.android.gms.cast;

import android.util.Log;

/** Keeps whether the remote display session is running and logs under its own tag. */
public abstract class CastRemoteDisplayLocalService {
    static final Logger logger = new Logger();
    static boolean sessionEnded;

    static void setSessionEnded(boolean ended) {
        sessionEnded = ended;
    }

    static final class Logger {
        void d(String message) {
            Log.d("CastRemoteDisplayLocalService", message);
        }
    }
}
