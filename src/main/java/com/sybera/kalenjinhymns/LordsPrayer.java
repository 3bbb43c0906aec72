/*
 * Shows a fixed prayer text in a text view under a toolbar with an up arrow, places a banner ad,
 * and offers a menu action that shares the displayed text through the system chooser. The share
 * action reads the text back from the view, so whatever prayerView shows is what gets sent. The ad
 * view is paused, resumed and destroyed along with the activity.
 */
package com.sybera.kalenjinhymns;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class LordsPrayer extends AppCompatActivity {
    TextView prayerView;
    private AdView adView;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void sharePrayer(String prayer){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/*");
        String message = "The Lord's Prayer\n"+prayer+" \n\n"+
                " Enjoy Kalenjin Hymns anytime even without Bundles straight from your phone. Download app here "+
                "https://play.google.com/store/apps/details?id="+ getPackageName() + "  and be Blessed.";
        sendIntent.putExtra(Intent.EXTRA_TEXT,message);
        sendIntent.putExtra(Intent.EXTRA_TITLE,"The Lords Prayer");
        startActivity(Intent.createChooser(sendIntent , "Share Via"));

    }

    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The lint suppression covers the literal text passed to setText below, which is not a string
     * resource.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lord_prayer);

        Toolbar toolbar = findViewById(R.id.toolbarPolicy);
        toolbar.setTitle("The Lord's Prayer");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.TextViewStyleToolbarTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        adView = findViewById(R.id.adView_view);
        adView.setVisibility(View.VISIBLE);

        prayerView = findViewById(R.id.lord_view);
        // The two leading newlines push the text down inside the view and are also carried into
        // the shared message.
        prayerView.setText("\n\nKwandanyo ne mi kipsengwet,\nIngotililit kaineng'ung.\nIngonyo bounateng'ung.\nIngoyaak eng' ng'ony mageng'ung',\nKo u ye kiyaei eng' kipsengwet.\nKonech rani amitwogikyok che bo ra.\nAk inyoiywech kaat lelutikyok,\nko u ye kinyochini kaat che lelwech.\nAmemutech ole mi yomset,\nago soruech eng' ne ya.\nAmu neng'ung' bounatet, ak kamuktaet, ak torornatet,\nagoi koigeny.\nAmen.");


        loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.share_menu, menu);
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

    @Override
    public boolean onOptionsItemSelected(MenuItem Item )
    {
        switch(Item.getItemId())
        {
            // The item with id menu_search from share_menu triggers the share and passes the
            // view's current text.
            case R.id.menu_search:
                sharePrayer(prayerView.getText().toString());
                // "return true" means the event is handled
                return true;

            default: return super . onOptionsItemSelected(Item) ;
        }
    }
}
