package apptest;

import analysisserver.AnalysisServer;

import org.junit.After;
import org.junit.Before;

/**
 * Each test starts as a fresh process, with the analytics server stand-in listening.
 */
public abstract class AppTestBase {
    protected AnalysisServer server;

    @Before
    public void startProcessAndServer() throws Exception {
        AppHarness.freshProcess();
        server = AppHarness.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
