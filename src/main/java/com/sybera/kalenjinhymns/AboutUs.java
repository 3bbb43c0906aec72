/*
 * Shows an about screen with three parts. A toolbar has an up arrow that acts as back. Two cards
 * hand off to outside apps: a browser view of the facebook_link string resource, and an email
 * composer addressed to mail_id. A text view shows the installed version name. onCreate wires
 * every view, and the helpers run only from there or from clicks.
 */
package com.sybera.kalenjinhymns;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

public class AboutUs extends AppCompatActivity {

    /**
     * Reads versionName from this package's PackageInfo and deletes each letter and hyphen, so
     * "1.2.3-beta" becomes "1.2.3"; if the package lookup fails, the stack trace is printed and
     * the empty string is returned.
     */
    private String getAppVersion() {

        String version = "";
        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = pInfo.versionName;
            version = version.replaceAll("[a-zA-Z]|-", "");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * The View parameter only lets this method match the click-listener signature as a method
     * reference; sendEmail takes it for the same reason.
     */
    private void openFacebook(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.facebook_link)));
        startActivity(browserIntent);
    }

    private void sendEmail(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + getString(R.string.mail_id))); // only email apps should handle this
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        Toolbar toolbar = findViewById(R.id.toolbarPolicy);
        toolbar.setTitle("About Us");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.TextViewStyleToolbarTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        CardView facebook = findViewById(R.id.contact);
        facebook.setOnClickListener(this::openFacebook);

        CardView email = findViewById(R.id.email);
        email.setOnClickListener(this::sendEmail);

        TextView appVersion = findViewById(R.id.app_version);
        appVersion.setText(getAppVersion());

    }

}
