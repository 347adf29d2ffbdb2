/*
 * Runs the app from the splash screen onward under Robolectric, against the local content server.
 * It waits for SplashActivity to finish and opens MainActivity with the intent the splash started.
 * It then prints the category names and the latest names the screens show.
 */
package com.evletec.renunganhariankristen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The README's start, run by JUnitCore for Robolectric's sandbox: the app, with the content stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        HttpServer server = Support.serve(new File("stubs/content"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash hands over on its own only for some ads configs; with others it waits for the
        // start button, and idleUntil fails after ten seconds.
        Support.idleUntil(splash::isFinishing);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity started " + intent.getComponent().getShortClassName());
        // This returns only once the grid has an adapter, that is, once the background load has
        // reached the UI thread.
        MainActivity main = Support.openMain(intent);
        System.out.println("Categories: " + Support.texts(main.findViewById(R.id.lsvCategory), R.id.txt_allvideos_categty));
        System.out.println("Latest: " + Support.texts(main.findViewById(R.id.gridItems), R.id.text));
        server.stop(0);
    }
}
