/*
 * Drives the app's screens under Robolectric: a hymn page with its font-size sheet and favorites
 * action, the favorites list, the Lord's Prayer share action, the about page, the banner ads'
 * lifecycle and the up arrow. Each test starts activities through ActivityController.setup, which
 * runs create, start and resume, and then checks views, toasts, started intents and log lines.
 */
package com.sybera.kalenjinhymns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sybera.kalenjinhymns.database.HymnDatabaseHelper;
import com.sybera.kalenjinhymns.models.Hymn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static HymnContent openHymn(int number, String title, String content) {
        // HymnContent reads its hymn from these three extras: content, number and title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HymnContent.class)
                .putExtra("HYMN_CONTENT", content)
                .putExtra("HYMN_NO", number)
                .putExtra("HYMN_TITLE", title);
        // setup takes the activity to the resumed state, so its menu and views are ready for
        // clicks.
        return Robolectric.buildActivity(HymnContent.class, intent).setup().get();
    }

    private static int sheetState(HymnContent hymn) {
        // Idling the main looper runs posted work first, so the sheet's state has settled before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return BottomSheetBehavior.from(hymn.findViewById(R.id.llBottomSheet)).getState();
    }

    @Test
    public void hymnOpensWithTitleTextAndStoredSize() {
        HymnContent hymn = openHymn(12, "Title", "Verse");
        Toolbar toolbar = hymn.findViewById(R.id.toolbar);
        // The toolbar title joins the number and the title, as in "12. Title".
        assertEquals("12. Title", toolbar.getTitle().toString());
        TextView text = hymn.findViewById(R.id.txtContent);
        assertEquals("Verse", text.getText().toString());
        // With nothing stored, progress 20 shows label 30 and text size 40. The label is progress
        // plus 10 and the size is progress plus 20, as the next test's 15, 25 and 35 confirm.
        assertEquals(40f, text.getTextSize(), 0f);
        assertEquals("30", ((TextView) hymn.findViewById(R.id.lblFontSize)).getText().toString());
        assertEquals(20, ((SeekBar) hymn.findViewById(R.id.seekBar)).getProgress());
    }

    @Test
    public void fontSizeSheetOpensClosesAndSeekBarSavesTheSize() {
        HymnContent hymn = openHymn(1, "Title", "Verse");
        // The font-change menu item toggles the sheet between expanded and collapsed, and the
        // cancel image collapses it.
        shadowOf(hymn).clickMenuItem(R.id.menu_font_change);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(hymn));
        shadowOf(hymn).clickMenuItem(R.id.menu_font_change);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState(hymn));
        shadowOf(hymn).clickMenuItem(R.id.menu_font_change);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(hymn));
        hymn.findViewById(R.id.imageCancel).performClick();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState(hymn));

        ((SeekBar) hymn.findViewById(R.id.seekBar)).setProgress(15);
        // Moving the bar to 15 updates both the label and the text size at once.
        assertEquals("25", ((TextView) hymn.findViewById(R.id.lblFontSize)).getText().toString());
        assertEquals(35f, ((TextView) hymn.findViewById(R.id.txtContent)).getTextSize(), 0f);

        // A second hymn opened in the same test starts at the saved size, so the choice is stored
        // rather than kept per activity.
        HymnContent next = openHymn(2, "Next", "Verse");
        assertEquals(35f, ((TextView) next.findViewById(R.id.txtContent)).getTextSize(), 0f);
        assertEquals(15, ((SeekBar) next.findViewById(R.id.seekBar)).getProgress());
    }

    @Test
    public void addToFavoritesMarksOnlyThatHymn() throws Exception {
        HymnContent hymn = openHymn(12, "Title", "Verse");
        shadowOf(hymn).clickMenuItem(R.id.menu_add_to_favorites);
        // The toast text must match exactly, trailing space included.
        assertEquals("Added to favorites ", ShadowToast.getTextOfLatestToast());
        ArrayList<Hymn> favorites =
                new HymnDatabaseHelper(RuntimeEnvironment.getApplication()).getFavoriteHymns();
        assertEquals(1, favorites.size());
        assertEquals(12, favorites.get(0).getNumber());
    }

    @Test
    public void favoritesListsMarkedHymnsAndATapOpensOne() throws Exception {
        // After this call the favorites list holds exactly one row, for hymn 3, whose titles come
        // from the database.
        new HymnDatabaseHelper(RuntimeEnvironment.getApplication()).updateStatus(1, 3);
        Favorites favorites = Robolectric.buildActivity(Favorites.class).setup().get();
        RecyclerView list = favorites.findViewById(R.id.fav_recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition only finds rows that are laid out; setup has laid out
        // the list, so row 0 exists.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Your kingdom come",
                ((TextView) row.findViewById(R.id.txtTitleEn)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.imgStatus)).getDrawable());

        row.performClick();
        // The tap must start HymnContent with hymn 3's number, its title and the start of its
        // content.
        assertOpensHymn(favorites, 3, "Ingonyo bounateng'ung", "1. Let your kingdom come");
    }

    /** The next activity started from screen is HymnContent with that hymn's three extras. */
    static void assertOpensHymn(Activity screen, int number, String title, String contentStart) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity started from screen.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(HymnContent.class.getName(), open.getComponent().getClassName());
        assertEquals(number, open.getIntExtra("HYMN_NO", 0));
        assertEquals(title, open.getStringExtra("HYMN_TITLE"));
        // Only a prefix of the content is compared.
        assertTrue(open.getStringExtra("HYMN_CONTENT").startsWith(contentStart));
    }

    @Test
    public void lordsPrayerIsSharedThroughAChooser() {
        LordsPrayer prayer = Robolectric.buildActivity(LordsPrayer.class).setup().get();
        assertTrue(((TextView) prayer.findViewById(R.id.lord_view)).getText().toString()
                .contains("Kwandanyo ne mi kipsengwet"));
        // The item with id menu_search starts the share chooser.
        shadowOf(prayer).clickMenuItem(R.id.menu_search);
        Intent chooser = shadowOf(prayer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and that intent carries
        // the prayer text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Kwandanyo ne mi kipsengwet"));
    }

    @Test
    public void aboutUsShowsVersionAndItsCardsOpenFacebookAndEmail() {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        assertEquals("About Us",
                ((Toolbar) about.findViewById(R.id.toolbarPolicy)).getTitle().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());

        // The contact card opens the link in R.string.facebook_link, and the email card starts a
        // mailto to R.string.mail_id.
        about.findViewById(R.id.contact).performClick();
        Intent facebook = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(Uri.parse(about.getString(R.string.facebook_link)), facebook.getData());

        about.findViewById(R.id.email).performClick();
        Intent email = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Uri.parse("mailto:" + about.getString(R.string.mail_id)), email.getData());
    }

    @Test
    public void versionLosesItsLettersAndHyphens() {
        // The package's versionName is changed before the activity is built, so AboutUs reads
        // "1.4.2-beta" and shows "1.4.2".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.sybera.kalenjinhymns").versionName = "1.4.2-beta";
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        assertEquals("1.4.2", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
    }

    @Test
    public void bannersLoadPauseResumeAndDestroyWithTheirScreen() {
        Class<?>[] screens = {HymnContent.class, Favorites.class, LordsPrayer.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) screen).setup();
            AdView banner = controller.get().findViewById(R.id.adView_view);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals("Ad", banner.getText().toString());

            // Logs from setup are cleared so that only the lifecycle calls below are counted.
            ShadowLog.clear();
            // pause, resume, pause, stop and destroy give four log lines, because stop logs
            // nothing for the banner.
            controller.pause().resume().pause().stop().destroy();
            String[] expected = {"banner paused", "banner resumed", "banner paused", "banner destroyed"};
            assertEquals(expected.length, ShadowLog.getLogsForTag("Ads").size());
            for (int i = 0; i < expected.length; i++) {
                assertEquals(expected[i], ShadowLog.getLogsForTag("Ads").get(i).msg);
            }
        }
    }

    @Test
    public void upArrowGoesBackOnEachScreen() {
        Class<?>[] screens = {HymnContent.class, Favorites.class, LordsPrayer.class, AboutUs.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen).setup().get();
            // android.R.id.home is the up arrow's menu id; clicking it must finish every screen.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
