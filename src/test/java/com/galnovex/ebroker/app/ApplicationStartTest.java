/*
 * Checks what the application's onCreate leaves in the test process: the application class, the
 * DataModule singleton, two type items, and the system and project ids stored in MsgPrefs.
 */
package com.galnovex.ebroker.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galnovex.ebroker.Ui;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.prefs.MsgPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void onCreateBuildsTheDataModuleAndStoresTheMessageTypeIds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EBrokerApplication);
        assertNotNull(DataModule.instance());
        assertEquals(2, EBrokerApplication.typeItems.size());

        // The ids arrive through posted work, so the looper runs until the first appears; the
        // second is then checked directly.
        Ui.waitFor("message type ids", () -> "601".equals(MsgPrefs.getInstance().getSystemId()));
        assertEquals("602", MsgPrefs.getInstance().getProjectId());
    }
}
