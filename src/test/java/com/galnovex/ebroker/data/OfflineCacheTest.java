/*
 * Checks that DataModule's code-master read stores what it fetches online and answers from that
 * store offline, and that the settings screen's clear-cache row empties the store. Each test makes
 * an online call first. goOffline then swaps the shadowed active network for a disconnected one
 * and reinstalls the module. The after-method puts back the saved network info and the StubHost
 * base URL and reinstalls again, so the next test starts online.
 */
package com.galnovex.ebroker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.StubHost;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.activity.setting.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * DataModule's cached reads: online they fetch and store, offline they answer from the store.
 * Offline the API is also pointed at a closed port, so any request to a server fails the test.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheTest {

    private ShadowConnectivityManager network;
    private NetworkInfo online;

    @Before
    public void keepTheNetwork() {
        // NetworkUtil asks the ConnectivityManager of DataModule's own application.
        ConnectivityManager manager = (ConnectivityManager) DataModule.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow is kept so that tests can replace the active network and the after-method can
        // put the original back.
        network = shadowOf(manager);
        // Captured before any test changes it, so restoreTheNetworkAndServer reinstates the exact
        // network the test began with.
        online = manager.getActiveNetworkInfo();
    }

    @After
    public void restoreTheNetworkAndServer() {
        network.setActiveNetworkInfo(online);
        DataModule.HOST_NEW = StubHost.start().baseUrl();
        DataModule.installModule(DataModule.app());
    }

    @Test
    public void offlineCallReturnsWhatTheOnlineCallStored() throws Exception {
        List<String> fetched = rows(DataModule.instance().queryCodeMaster(natures()));
        assertEquals(4, fetched.size());

        goOffline();
        // The comparison is on ordered id/code rows, so the offline answer must match row for row
        // and in the same order, not just in count.
        assertEquals(fetched, rows(DataModule.instance().queryCodeMaster(natures())));
    }

    @Test
    public void clearCacheInSettingsEmptiesTheStore() throws Exception {
        DataModule.instance().queryCodeMaster(natures());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_clear_cahce).performClick();

        goOffline();
        // The raw result is asserted null, because rows() would throw on a null list.
        assertNull(DataModule.instance().queryCodeMaster(natures()));
    }

    private static TypeBody natures() {
        TypeBody body = new TypeBody();
        body.type = CodeMaster.BUSINESS_NATURE;
        return body;
    }

    private void goOffline() throws Exception {
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Port 0 makes the system pick a free port. The socket closes when the try block ends, so
        // nothing listens on that port afterwards.
        try (ServerSocket closed = new ServerSocket(0)) {
            DataModule.HOST_NEW = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        DataModule.installModule(DataModule.app());
    }

    /**
     * Turns each item into "id codeValue" so that two lists can be compared with equals.
     */
    private static List<String> rows(List<TypeItem> items) {
        List<String> rows = new ArrayList<>();
        for (TypeItem item : items) {
            rows.add(item.id + " " + item.codeValue);
        }
        return rows;
    }
}
