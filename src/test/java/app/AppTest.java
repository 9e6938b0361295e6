/*
 * Base class for Robolectric tests. Before each test it makes sure one BackendStandIn is running,
 * kept in a static field across tests, and points the JVM's HTTP proxy at it, so requests to the
 * app's host reach it. breakNetwork and restoreNetwork move the proxy port to a closed port and
 * back. waitFor runs the main looper until a condition holds or ten seconds pass, and call lets a
 * test send its own requests through the same proxy.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.shadows.ShadowToast;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Runs each test against the backend stand-in, which the proxy setting points the app at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // Started only once, on port 0 so the system picks a free port, and reused by every later
        // test.
        if (backend == null) {
            backend = BackendStandIn.start(0);
        }
        // Set again before every test because an earlier test may have left the port on a closed
        // one through breakNetwork.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    /** Points the app at a closed port, so its requests fail until the backend is restored. */
    public static void breakNetwork() throws Exception {
        // A free port is bound and then closed at once, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
    }

    public static void restoreNetwork() {
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    public static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next activity started, and gives its intent. */
    public static Intent startedActivity() throws InterruptedException {
        Intent[] started = new Intent[1];
        // A one-element array holds the result because a lambda cannot assign a local variable;
        // getNextStartedActivity takes each intent off the list, so repeated calls give successive
        // activities.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper until the condition holds, as responses arrive on it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline measured in wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the main looper by 100 ms, which also runs delayed posts that come due,
            // such as retries scheduled through a Handler.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a success on the last pass still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // A real sleep gives Volley's background threads time to deliver responses.
            Thread.sleep(20);
        }
    }

    public static SharedPreferences prefs() {
        // The same preferences file the app reads user_id from.
        return RuntimeEnvironment.getApplication().getSharedPreferences("GPUBG", Context.MODE_PRIVATE);
    }

    /** Calls the backend as the app does, for a test's own set-up. */
    public static String call(String pathAndQuery) throws Exception {
        // pathAndQuery must already contain "?" because "&key=" and the key are appended, as in
        // "GetUserGUC?user_id=7".
        HttpURLConnection connection = (HttpURLConnection) new URL("http://login-service.example/User/"
                + pathAndQuery + "&key=API_KEY_PLACEHOLDER").openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
