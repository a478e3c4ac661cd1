// Stand-in for the Google Cast remote display SDK (a Cast device is not available here).
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

public final class CastRemoteDisplay {

    public interface CastRemoteDisplaySessionCallbacks {
        void onRemoteDisplayEnded(Status status);
    }
}
