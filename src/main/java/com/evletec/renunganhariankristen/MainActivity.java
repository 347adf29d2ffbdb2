/*
 * Loads the content server's categories and latest devotions on a background thread, then hands
 * them to the UI thread, which fills the category list and shows the latest items in the grid.
 * Tapping a category fetches that category's file on another thread and swaps the grid's adapter.
 * The Latest and Favorites buttons also swap the grid's adapter. The search field and the long
 * press act on whichever adapter the grid holds at that moment. The two list fields are changed
 * only on the UI thread; the threads fill local lists and pass them over through runOnUiThread.
 */
package com.evletec.renunganhariankristen;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evletec.renunganhariankristen.adapter.AllMP3ListAdapter;
import com.evletec.renunganhariankristen.adapter.CategoryItemGridAdapter;
import com.evletec.renunganhariankristen.adapter.FavoriteAdapter;
import com.evletec.renunganhariankristen.adapter.LatestGridAdapter;
import com.evletec.renunganhariankristen.favorite.DatabaseHandler;
import com.evletec.renunganhariankristen.item.ItemAllMp3;
import com.evletec.renunganhariankristen.item.ItemCategory;
import com.evletec.renunganhariankristen.item.ItemLatest;
import com.evletec.renunganhariankristen.util.ContentClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the categories in a list, and the latest items, a category's items or the
 * favorites in a grid that the search field filters.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The list the category adapter holds, so a row's position in lsvCategory is its index here;
     * it is appended to only on the UI thread.
     */
    private final List<ItemAllMp3> categories = new ArrayList<ItemAllMp3>();
    /**
     * Every latest item, never given to an adapter itself, so a filter on the grid cannot shrink
     * it.
     */
    private final List<ItemLatest> latest = new ArrayList<ItemLatest>();
    private AllMP3ListAdapter categoryAdapter;
    private GridView gridItems;
    private DatabaseHandler databaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ListView lsvCategory = findViewById(R.id.lsvCategory);
        gridItems = findViewById(R.id.gridItems);
        databaseHandler = new DatabaseHandler(this);

        categoryAdapter = new AllMP3ListAdapter(this, R.layout.allmp3_lsv_item, categories);
        lsvCategory.setAdapter(categoryAdapter);
        lsvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes categories directly: tapping the second row (position 1) loads
                // categories.get(1)'s id.
                loadCategory(categories.get(position).getCategoryId());
            }
        });

        findViewById(R.id.btLatest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLatest();
            }
        });
        findViewById(R.id.btFavorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the database on each tap, so favorites saved since the last tap show
                // up.
                gridItems.setAdapter(new FavoriteAdapter(databaseHandler.getFavorites(), MainActivity.this, 0));
            }
        });

        gridItems.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // FavoriteAdapter gives no item: what it shows is kept already.
                Object item = parent.getItemAtPosition(position);
                // ItemCategory and Pojo extend ItemLatest, so any adapter that returns them passes
                // this check.
                if (item instanceof ItemLatest) {
                    databaseHandler.addFavorite((ItemLatest) item);
                    Toast.makeText(MainActivity.this, "Saved to favorites", Toast.LENGTH_SHORT).show();
                }
                // True consumes the long press even when nothing was saved, so no item click
                // follows it.
                return true;
            }
        });

        ((EditText) findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters with the whole current text on every change, so clearing the field
                // filters with an empty string.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Network calls run here because Android throws NetworkOnMainThreadException for them on
        // the UI thread.
        new Thread() {
            @Override
            public void run() {
                // Local lists keep this thread away from the fields that the adapters read on the
                // UI thread.
                final List<ItemAllMp3> loadedCategories = new ArrayList<ItemAllMp3>();
                final List<ItemLatest> loadedLatest = new ArrayList<ItemLatest>();
                try {
                    JSONArray array = new JSONArray(ContentClient.get(MainActivity.this, "categories.json"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        // Items are added one at a time, so a missing key in the third object
                        // keeps the first two and drops the rest.
                        loadedCategories.add(new ItemAllMp3(o.getInt("category_id"), o.getString("category_name"), o.getString("category_imageurl")));
                    }
                } catch (Exception e) {
                }
                // This is a separate try, so the latest items still load when the categories fail.
                try {
                    loadedLatest.addAll(readItems("latest.json"));
                } catch (Exception e) {
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        categories.addAll(loadedCategories);
                        categoryAdapter.notifyDataSetChanged();
                        latest.addAll(loadedLatest);
                        // This runs even when both loads failed, so the grid always gets an
                        // adapter, though possibly an empty one.
                        showLatest();
                    }
                });
            }
        }.start();
    }

    // A copy, since the adapter's filter rebuilds the list that it holds.
    private void showLatest() {
        gridItems.setAdapter(new LatestGridAdapter(this, R.layout.latest_lsv_item, new ArrayList<ItemLatest>(latest), 0));
    }

    // ItemCategory is an ItemLatest too, so the latest items are read here as well.
    private List<ItemCategory> readItems(String file) throws IOException, JSONException {
        // Any fetch or JSON failure throws before the list is returned, so callers get all items
        // or none.
        JSONArray array = new JSONArray(ContentClient.get(this, file));
        List<ItemCategory> items = new ArrayList<ItemCategory>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            items.add(new ItemCategory(o.getString("mp3_name"), o.getString("category_name"), o.getString("image")));
        }
        return items;
    }

    /**
     * Each tap starts its own thread. Whichever thread finishes last sets the grid, even if the
     * Latest or Favorites button was tapped in between.
     */
    private void loadCategory(final int categoryId) {
        new Thread() {
            @Override
            public void run() {
                final List<ItemCategory> items = new ArrayList<ItemCategory>();
                try {
                    // For example, categoryId 2 reads "category_2.json". On failure, items stays
                    // empty and the grid shows nothing.
                    items.addAll(readItems("category_" + categoryId + ".json"));
                } catch (Exception e) {
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gridItems.setAdapter(new CategoryItemGridAdapter(MainActivity.this, R.layout.latest_lsv_item, items, 0));
                    }
                });
            }
        }.start();
    }

    private void filter(String text) {
        ListAdapter adapter = gridItems.getAdapter();
        // Any other adapter is left alone, and so is a grid with no adapter yet, since null fails
        // each instanceof.
        if (adapter instanceof LatestGridAdapter) {
            ((LatestGridAdapter) adapter).filter(text);
        } else if (adapter instanceof CategoryItemGridAdapter) {
            ((CategoryItemGridAdapter) adapter).filter(text);
        } else if (adapter instanceof FavoriteAdapter) {
            ((FavoriteAdapter) adapter).filter(text);
        }
    }
}
