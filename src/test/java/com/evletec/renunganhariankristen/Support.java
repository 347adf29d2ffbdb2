package com.evletec.renunganhariankristen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** What the tests and the launcher share: the content stand-in, waiting, and reading lists. */
class Support {

    /** Starts the content stand-in on the port that server_url names. */
    static HttpServer serve(File folder) throws IOException {
        // The same port the app's server_url names, so the app's requests reach this server.
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        return ContentServer.start(folder, URI.create(url).getPort());
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10000 ms, about 500 rounds.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Runs the tasks the background threads posted through runOnUiThread.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // Fails instead of returning, so a test never goes on with lists that have not loaded.
        fail("timed out");
    }

    /** Opens MainActivity with the intent given and waits until its lists have loaded. */
    static MainActivity openMain(Intent intent) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Categories and the latest grid are set in the same UI task, so an adapter here means
        // both are in.
        idleUntil(() -> main.<GridView>findViewById(R.id.gridItems).getAdapter() != null);
        return main;
    }

    /** The text of the given view in each row that the list's adapter makes. */
    static List<String> texts(AdapterView<?> list, int textId) {
        Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView builds a new row for every position, so every item is read, not
            // only those on screen.
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
