/*
 * Checks MainActivity against the content files served from stubs/content by a server started
 * fresh for each test. Loading happens on threads, so each step that fetches waits through
 * Support.idleUntil until the grid's adapter is set or changes type, before reading the rows. The
 * tests cover the loaded lists, category taps, search, favorites across two activities, and an
 * unreachable server.
 */
package com.evletec.renunganhariankristen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.evletec.renunganhariankristen.adapter.CategoryItemGridAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These are the latest names in file order; Damai Sejahtera also appears in EVENING, so a
     * category view and the latest view share that item.
     */
    private static final List<String> LATEST = Arrays.asList("Kasih Yang Sabar", "Terang Dunia", "Damai Sejahtera");
    private static final List<String> EVENING = Arrays.asList("Damai Sejahtera", "Berjaga Dalam Doa");
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // This binds the port that server_url names, so the previous test's server must already be
        // stopped.
        server = Support.serve(new File("stubs/content"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static MainActivity open() throws Exception {
        return Support.openMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static GridView grid(MainActivity main) {
        return main.findViewById(R.id.gridItems);
    }

    private static List<String> gridNames(MainActivity main) {
        return Support.texts(grid(main), R.id.text);
    }

    private static void tapEvening(MainActivity main) throws Exception {
        // Position 1 is the second category, Malam; the grid changes only after its file is
        // fetched, hence the wait.
        main.<ListView>findViewById(R.id.lsvCategory).performItemClick(null, 1, 1);
        Support.idleUntil(() -> grid(main).getAdapter() instanceof CategoryItemGridAdapter);
    }

    @Test
    public void showsTheServersCategoriesAndLatestItems() throws Exception {
        MainActivity main = open();
        ListView categories = main.findViewById(R.id.lsvCategory);
        assertEquals(Arrays.asList("Pagi", "Malam"), Support.texts(categories, R.id.txt_allvideos_categty));
        assertEquals(Arrays.asList("Renungan Harian", "Renungan Harian"), Support.texts(categories, R.id.txt_testament));
        assertEquals(LATEST, gridNames(main));
    }

    @Test
    public void tappingACategoryShowsJustItsItemsAndLatestShowsAllAgain() throws Exception {
        MainActivity main = open();
        tapEvening(main);
        assertEquals(EVENING, gridNames(main));
        main.findViewById(R.id.btLatest).performClick();
        assertEquals(LATEST, gridNames(main));
    }

    @Test
    public void searchNarrowsTheShownGridInAnyCaseAndClearingRestoresIt() throws Exception {
        MainActivity main = open();
        EditText search = main.findViewById(R.id.edtSearch);
        // Upper-case TERANG still matches Terang Dunia, so the filter ignores case.
        search.setText("TERANG");
        assertEquals(List.of("Terang Dunia"), gridNames(main));
        search.setText("");
        assertEquals(LATEST, gridNames(main));

        tapEvening(main);
        // Within the Malam items only Berjaga Dalam Doa contains doa, so the search filters the
        // category grid, not the latest list.
        search.setText("doa");
        assertEquals(List.of("Berjaga Dalam Doa"), gridNames(main));
        search.setText("");
        assertEquals(EVENING, gridNames(main));
    }

    @Test
    public void longPressKeepsOneFavoriteOnTheDevice() throws Exception {
        MainActivity main = open();
        AdapterView<?> grid = grid(main);
        // Position 1 in the latest grid is Terang Dunia; the second press hits the UNIQUE
        // constraint, so one row remains.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        assertEquals("Saved to favorites", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.btFavorites).performClick();
        assertEquals(List.of("Terang Dunia"), gridNames(main));
        main.<EditText>findViewById(R.id.edtSearch).setText("kasih");
        // Kasih Yang Sabar is among the latest but was never saved, so filtering the favorites by
        // kasih leaves none.
        assertEquals(List.of(), gridNames(main));

        // A second activity opens its own DatabaseHandler on the same file and sees the saved
        // favorite.
        MainActivity again = open();
        again.findViewById(R.id.btFavorites).performClick();
        assertEquals(List.of("Terang Dunia"), gridNames(again));
    }

    @Test
    public void unreachableServerLeavesTheScreenOpenWithEmptyLists() throws Exception {
        // Stopped before opening, so every fetch fails; the activity must still stay open with
        // empty lists.
        server.stop(0);
        MainActivity main = open();
        assertEquals(0, main.<ListView>findViewById(R.id.lsvCategory).getCount());
        assertEquals(0, grid(main).getCount());
        assertFalse(main.isFinishing());
    }
}
