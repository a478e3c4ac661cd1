/*
 * Handles the end of a Cast remote display session by logging the status code and passing false to
 * the service's static setSessionEnded.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

/**
 * Callback for when the Cast remote display session has ended.
 */
final class RemoteDisplayEndedCallback implements CastRemoteDisplay.CastRemoteDisplaySessionCallbacks {

    /**
     * The service argument is ignored, so this callback reaches the service only through its
     * static members.
     */
    RemoteDisplayEndedCallback(CastRemoteDisplayLocalService service) {
    }

    @Override
    public final void onRemoteDisplayEnded(final Status result) {
        CastRemoteDisplayLocalService.logger.d(String.format("Cast screen has ended: %d", result.getStatusCode()));
        CastRemoteDisplayLocalService.setSessionEnded(false);
    }
}
