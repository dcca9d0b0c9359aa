package com.welnevel.avitemplates;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/**
 * Tests that run the app against the backend stand-in, started fresh for each test.
 */
public abstract class WithServer {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
