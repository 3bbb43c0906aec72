/*
 * Shows every hymn from HymnDatabaseHelper in a ListView and narrows the list as the user types.
 * Each edit of the search field calls search, which either reloads all hymns or turns the rows
 * from searchHymns into Hymn objects; showHymns then swaps in a new HymnListAdapter for the
 * result. The options menu opens the favorites, Lord's Prayer and about screens or the rating
 * dialog. database is opened once in onCreate and used by every later search.
 */
package com.sybera.kalenjinhymns;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sybera.kalenjinhymns.adapters.HymnListAdapter;
import com.sybera.kalenjinhymns.database.HymnDatabaseHelper;
import com.sybera.kalenjinhymns.models.Hymn;
import com.sybera.kalenjinhymns.utils.AppRater;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The main screen: every hymn, a search field over them, and a menu to the other screens.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Package-private and set in onCreate; search reads it on every keystroke.
     */
    HymnDatabaseHelper database;
    private ListView hymnList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.TextViewStyleToolbarTitle);

        try {
            database = new HymnDatabaseHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        hymnList = findViewById(R.id.hymn_list);
        // The list starts full, which is the same view that search shows for an empty key.
        showHymns(database.getAllHymns());

        EditText searchField = findViewById(R.id.search);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs once per edit, so each typed or deleted character runs the
                // search again.
                search(s.toString());
            }
        });

        AppRater.checkRateDialog(this);
    }

    /** A non-empty key shows the hymns that searchHymns finds; an empty key shows all again. */
    private void search(String key) {
        // Clearing the field returns to the full list without querying searchHymns.
        if (key.isEmpty()) {
            showHymns(database.getAllHymns());
            return;
        }
        ArrayList<Hymn> hymns = new ArrayList<>();
        Cursor cursor = database.searchHymns(key);
        while (cursor.moveToNext()) {
            Hymn hymn = new Hymn();
            // hymn_no is read as text and parsed, so a value that is not an integer throws
            // NumberFormatException; getColumnIndexOrThrow throws IllegalArgumentException if a
            // column is absent.
            hymn.setNumber(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("hymn_no"))));
            hymn.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("hymn_name")));
            hymn.setTitleEn(cursor.getString(cursor.getColumnIndexOrThrow("hymn_name_eng")));
            hymn.setContent(cursor.getString(cursor.getColumnIndexOrThrow("hymn_content")));
            hymns.add(hymn);
        }
        // The cursor is closed once every row has been copied into Hymn objects, so the list keeps
        // no link to it.
        cursor.close();
        showHymns(hymns);
    }

    private void showHymns(ArrayList<Hymn> hymns) {
        // Each call replaces the old adapter with a new one, so the list shows exactly the given
        // hymns.
        hymnList.setAdapter(new HymnListAdapter(this, hymns));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the selection as consumed; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.menu_favorites:
                startActivity(new Intent(this, Favorites.class));
                return true;
            case R.id.menu_lords_prayer:
                startActivity(new Intent(this, LordsPrayer.class));
                return true;
            case R.id.menu_about:
                startActivity(new Intent(this, AboutUs.class));
                return true;
            case R.id.menu_rate:
                AppRater.showRateDialog(this, null);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
