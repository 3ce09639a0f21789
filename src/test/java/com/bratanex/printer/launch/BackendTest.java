package com.bratanex.printer.launch;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import standin.server.BackendServer;

/** A test class whose tests run the app against one backend stand-in, started before them. */
public abstract class BackendTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
