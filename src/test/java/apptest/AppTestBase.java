package apptest;

import analysisserver.AnalysisServer;

import org.junit.After;
import org.junit.Before;

/**
 * Each test starts as a fresh process, with the analytics server stand-in listening.
 */
public abstract class AppTestBase {
    /**
     * Tests that stop and restart the server assign the new one here, so stopServer stops
     * whichever instance was started last.
     */
    protected AnalysisServer server;

    @Before
    public void startProcessAndServer() throws Exception {
        // The process is reset before the server starts, so nothing held over from an earlier test
        // reaches the new server.
        AppHarness.freshProcess();
        server = AppHarness.startServer();
    }

    @After
    public void stopServer() throws Exception {
        // The process ends with the test, so none of its requests runs on into the next test.
        AppHarness.freshProcess();
        server.stop();
    }
}
