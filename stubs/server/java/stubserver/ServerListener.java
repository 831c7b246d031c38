/*
 * Starts the stand-in for the app's backend and the two Taobao services (StubServer) once, when
 * the test run starts; surefire registers it as a JUnit listener.
 */
package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class ServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServer.start();
    }
}
