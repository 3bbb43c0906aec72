/*
 * Lists the hymns returned by the database helper's getFavoriteHymns in a vertical RecyclerView.
 * Tapping a hymn opens HymnContent and passes its content, number and title as the HYMN_CONTENT,
 * HYMN_NO and HYMN_TITLE extras that HymnContent reads. onCreate runs everything in order:
 * toolbar, recycler setup, database open, list load, adapter, then a banner ad request. The ad
 * view follows the activity lifecycle through onPause, onResume and onDestroy.
 */
package com.sybera.kalenjinhymns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybera.kalenjinhymns.adapters.HymnRecyclerAdapter;
import com.sybera.kalenjinhymns.database.HymnDatabaseHelper;
import com.sybera.kalenjinhymns.models.Hymn;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.util.ArrayList;

public class Favorites extends AppCompatActivity {
    /**
     * Static, so the list loaded by the latest onCreate stays reachable through the class itself
     * after this activity is gone; it is the same list object handed to the adapter.
     */
    public static ArrayList<Hymn>  favorites;
    HymnDatabaseHelper database;
    private RecyclerView recyclerView;
    private AdView adView;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void setupRecyclerView(){
        recyclerView = findViewById(R.id.fav_recyclerView);
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Must run after adView is assigned in onCreate; a fresh AdRequest is built on each call.
     */
    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("My Favorite Hymns");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setupRecyclerView();
        try {
            database = new HymnDatabaseHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The helper must be built before this read; the list is fetched once here and is not
        // reloaded in onResume.
        favorites = database.getFavoriteHymns();
        adView = findViewById(R.id.adView_view);
        adView.setVisibility(View.VISIBLE);


        // Replaces the vertical manager set in setupRecyclerView with another vertical one from
        // the default constructor, so the layout stays a top-to-bottom list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new HymnRecyclerAdapter(getApplicationContext(), favorites, new HymnRecyclerAdapter.HymnClickListener() {
            @Override
            public void onHymnClick(Hymn hymn) {
                    String hymnTitle = hymn.getTitle();
                    int hymnNumber = hymn.getNumber();
                    String content = hymn.getContent();

                    Intent intent = new Intent(Favorites.this, HymnContent.class);
                    intent.putExtra("HYMN_CONTENT", content);
                    intent.putExtra("HYMN_NO",hymnNumber);
                    intent.putExtra("HYMN_TITLE", hymnTitle);
                    startActivity(intent);
                }

        }));


        loadAd();

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
