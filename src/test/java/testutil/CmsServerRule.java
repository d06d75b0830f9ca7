package testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wondertek.cj_yun.AppConfig;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import cmsstub.CmsServer;

// Serves the CMS stand-in on a free port around each test, with AppConfig.serverUrl pointing at it.
public class CmsServerRule extends ExternalResource {
    /**
     * Port 0 lets the system pick a free port, and getPort() gives the bound one once the server
     * has started.
     */
    public final CmsServer server = new CmsServer(0);

    @Override
    protected void before() throws Exception {
        server.start();
        AppConfig.serverUrl = "http://127.0.0.1:" + server.getPort();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static void idle() {
        // Runs only the main-looper tasks that are already due and does not move the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper until done holds; fails after about 5 s.
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
