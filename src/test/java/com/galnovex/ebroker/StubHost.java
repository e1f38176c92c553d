package com.galnovex.ebroker;

import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.stubserver.StubServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Starts the server stand-in (stubs/server) once on a free port of 127.0.0.1 and points the app
 * at it: the v2 and OSG hosts and the web pages' prefixes (share_page_prefix, proShareHtml, whose
 * path is kept) are static settings of DataModule and OSGDataModule, and the v1
 * hosts, which are literals, reach it through the JVM's HTTP proxy setting.
 */
public final class StubHost {

    private static StubServer server;

    private StubHost() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = StubServer.start(new File("stubs/server/seed.json"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        DataModule.HOST_NEW = server.baseUrl();
        DataModule.H5_HOST = server.baseUrl();
        String pages = server.baseUrl() + "ebroker-api/";
        DataModule.proShareHtml = DataModule.proShareHtml.replace(DataModule.share_page_prefix, pages);
        DataModule.share_page_prefix = pages;
        OSGDataModule.HOST_NEW = server.osgBaseUrl();
        OSGDataModule.HOST_NEW2 = server.osgBaseUrl();
        OSGDataModule.BASE_URL = server.osgBaseUrl();
        OSGDataModule.File_URL = server.osgBaseUrl();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }
}
