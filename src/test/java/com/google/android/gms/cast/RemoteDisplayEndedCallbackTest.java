/*
 * Checks that ending a remote display logs the status code under the service's tag and clears the
 * service's session-ended flag.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RemoteDisplayEndedCallbackTest {

    @Test
    public void endLogsTheCodeAndTellsTheServiceFalse() {
        // The flag is set first, so the final assertFalse shows that the callback cleared it.
        CastRemoteDisplayLocalService.setSessionEnded(true);
        // Status code 15 is the value the log message is expected to carry.
        new RemoteDisplayEndedCallback(null).onRemoteDisplayEnded(new Status(15));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CastRemoteDisplayLocalService");
        assertEquals("Cast screen has ended: 15", logs.get(logs.size() - 1).msg);
        assertFalse(CastRemoteDisplayLocalService.sessionEnded);
    }
}
