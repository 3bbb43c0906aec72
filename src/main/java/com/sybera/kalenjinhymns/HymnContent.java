/*
 * Displays one hymn passed in by intent extras: a toolbar titled with its number and title, a
 * scrollable text view and a banner ad. The options menu either toggles a bottom sheet holding a
 * font-size SeekBar or stores the hymn through the database helper's updateStatus. Font size lives
 * in PrefsManager in pixels. onCreate applies the stored size, and each SeekBar change writes the
 * new size back, updates the label and resizes the text at once. Menu handlers rely on fields that
 * onCreate assigns (database, hymnNumber, bottomSheetBehavior).
 */
package com.sybera.kalenjinhymns;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sybera.kalenjinhymns.database.HymnDatabaseHelper;
import com.sybera.kalenjinhymns.utils.PrefsManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;

public class HymnContent extends AppCompatActivity {
    private BottomSheetBehavior bottomSheetBehavior;
    private View bottomSheetView;
    /**
     * SeekBar progress 0 maps to this pixel size, so size = 20 + progress; for example, progress 8
     * gives 28 px.
     */
    int minFontSize = 20;
    /**
     * Subtracted from the pixel size to form the number shown in the label, so 28 px is shown as
     * 18.
     */
    int fontSizeLabelOffset = 10;
    private TextView contentView;
    SeekBar fontSizeSeekBar;
    TextView fontSizeLabel;
    ImageView closeButton;
    HymnDatabaseHelper database;
    private int hymnNumber;
    private AdView adView;
    PrefsManager fontSizePrefs;

    /**
     * Any state other than expanded, including collapsed, hidden or mid-drag, sends the sheet to
     * expanded; only the expanded state goes to collapsed.
     */
    private void toggleBottomSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Calls updateStatus with 1 and the current hymnNumber; the returned boolean only chooses
     * which toast text appears.
     */
    public void addToFavorites(){
        boolean status = database.updateStatus(1,hymnNumber);
        String message = status?"Added to favorites ":"Failed to add to favorites";
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hymn_content);

        fontSizePrefs = new PrefsManager(getApplicationContext());
        contentView = findViewById(R.id.txtContent);
        int defaultFontSize =  fontSizePrefs.getFontSize();
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultFontSize);

        String content = getIntent().getStringExtra("HYMN_CONTENT");
        String title = getIntent().getStringExtra("HYMN_TITLE");
        // Falls back to 1 when HYMN_NO is absent; the toolbar title then reads like "12. Title".
        hymnNumber = getIntent().getIntExtra("HYMN_NO", 1);
        String hymnTitle = hymnNumber + ". " + title ;

        contentView.setText(content);
        contentView.setMovementMethod(new ScrollingMovementMethod());

        adView = findViewById(R.id.adView_view);
        adView.setVisibility(View.VISIBLE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(hymnTitle );
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.TextViewStyleToolbarTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        try {
            database = new HymnDatabaseHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
        }


        loadAd();

        bottomSheetView = findViewById(R.id.llBottomSheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        // Starts collapsed, so the sheet opens only when the font menu item toggles it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.addBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }

                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                    }
                });

        fontSizeLabel = findViewById(R.id.lblFontSize);
        // Uses the same stored size as the text view, so a stored 30 px shows as 20.
        fontSizeLabel.setText(String.valueOf(fontSizePrefs.getFontSize() - fontSizeLabelOffset));
        closeButton = findViewById(R.id.imageCancel);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            }
        });

        fontSizeSeekBar = findViewById(R.id.seekBar);
        // Progress is the stored size minus 20, so 30 px gives progress 10. This runs before the
        // listener is attached, so setting the initial position does not write back to
        // preferences.
        fontSizeSeekBar.setProgress(fontSizePrefs.getFontSize() - minFontSize);
        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and programmatic changes alike; each call persists
                // minFontSize + progress, so progress 5 saves 25 px, shows 15 in the label and
                // sets the text to 25 px.
                fontSizePrefs.setFontSize(minFontSize + progress);
                fontSizeLabel.setText(String.valueOf(progress + minFontSize - fontSizeLabelOffset));
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minFontSize + seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.font_menu, menu);
        return true;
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

    /**
     * Returning true marks the item handled; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.menu_font_change:
                toggleBottomSheet();
                return true;
            case R.id.menu_add_to_favorites:
                addToFavorites();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
