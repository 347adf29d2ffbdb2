/*
 * Checks how SplashActivity hands over to MainActivity for each ads config that a one-file server
 * serves from a temporary folder. With ADMOB and merge 0, the progress view goes, the root shows
 * without a start button, and the splash hands over after at least two seconds. With STARTAPP, or
 * with merge 1, it waits for the start button. A broken or unreachable config still hands over,
 * with the session left empty.
 */
package com.evletec.renunganhariankristen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evletec.renunganhariankristen.ads.AdsAssistants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serveConfig(String activatedAds, int adsMerge) throws Exception {
        // For example, ("ADMOB", 0) serves {"activated_ads": "ADMOB", "ads_merge": 0,
        // "startapp_id": "1"}.
        serveConfig("{\"activated_ads\": \"" + activatedAds + "\", \"ads_merge\": " + adsMerge + ", \"startapp_id\": \"1\"}");
    }

    private void serveConfig(String json) throws Exception {
        // The new server binds the same server_url port, so the old one is stopped first.
        stopServer();
        Files.write(new File(folder.getRoot(), "ads_config.json").toPath(), json.getBytes());
        server = Support.serve(folder.getRoot());
    }

    private static boolean shown(SplashActivity splash, int id) {
        return splash.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static SplashActivity launchUntilStart() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Support.idleUntil(() -> shown(splash, R.id.btStart));
        return splash;
    }

    private static void assertHandedOver(SplashActivity splash) throws Exception {
        Support.idleUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherAdsWithoutMergeShowProgressThenHandOverAfterTwoSeconds() throws Exception {
        serveConfig("ADMOB", 0);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        // This holds right after create, before start and resume.
        assertTrue(shown(splash, R.id.linearProgress) && !shown(splash, R.id.linearRoot));

        long start = System.currentTimeMillis();
        controller.start().resume();
        Support.idleUntil(() -> shown(splash, R.id.linearRoot));
        assertTrue(!shown(splash, R.id.linearProgress) && !shown(splash, R.id.btStart));
        assertHandedOver(splash);
        // The elapsed time is measured from before start and resume, so it covers the whole wait
        // before the handover.
        assertTrue(System.currentTimeMillis() - start >= 2000);
    }

    @Test
    public void startAppOrMergeHandOverOnTheStartButton() throws Exception {
        serveConfig("STARTAPP", 0);
        SplashActivity splash = launchUntilStart();
        // The first splash already read its config, so replacing the server affects only the
        // second launch.
        serveConfig("ADMOB", 1);
        SplashActivity merged = launchUntilStart();
        for (SplashActivity each : new SplashActivity[]{splash, merged}) {
            // Neither splash has started an activity before its start button is pressed.
            assertNull(shadowOf(each).peekNextStartedActivity());
            each.findViewById(R.id.btStart).performClick();
            assertHandedOver(each);
        }
    }

    @Test
    public void brokenOrUnreachableConfigHandsOverWithAnEmptySession() throws Exception {
        // Two failures are tried: JSON cut off mid-object, and null, which stops the server
        // instead of serving anything.
        for (String broken : new String[]{"{\"activated_ads\": \"STARTAPP\", ", null}) {
            serveConfig("STARTAPP", 1);
            // A good config is loaded first, so the checks below show that a failed load leaves
            // none of these values.
            assertEquals("STARTAPP", new AdsAssistants(launchUntilStart()).getActivatedAds());
            if (broken == null) {
                stopServer();
            } else {
                serveConfig(broken);
            }
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertHandedOver(splash);
            // AdsAssistants reads the same ads_session preferences, and both getters return their
            // defaults, so the values kept above are gone.
            assertEquals("", new AdsAssistants(splash).getActivatedAds());
            assertEquals(0, new AdsAssistants(splash).getAdsMerge());
        }
    }
}
