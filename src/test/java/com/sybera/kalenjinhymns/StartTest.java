/*
 * Robolectric tests of the app's start, search, menu, rate prompt and app-open ad, building fresh
 * activities in each test and checking results through started intents, shown dialogs, the
 * "apprater" shared preferences and ShadowLog. Rate tests preset or read launch_count,
 * date_firstlaunch and dontshowagain to place the app on either side of its three-launch,
 * three-day rule. Ad tests reach the application as an AppOpenManager and rely on the stubbed SDK,
 * whose load posts to the main looper and whose show reports shown and then dismissed at once.
 * That is why the looper is idled after an ad load and why a dismiss callback has already run when
 * showAd returns.
 */
package com.sybera.kalenjinhymns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.sybera.kalenjinhymns.models.Hymn;
import com.sybera.kalenjinhymns.utils.AppOpenManager;
import com.sybera.kalenjinhymns.utils.AppRater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Reads the adapter's current items rather than the laid-out children, so every match counts
     * even off screen; each item becomes its hymn number as a string for a direct list comparison.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((Hymn) list.getAdapter().getItem(i)).getNumber() + "");
        }
        return rows;
    }

    @Test
    public void splashGoesOnToTheHymnList() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric only records the started intent, so no MainActivity is created; isFinishing
        // shows the splash closes itself instead of staying behind the main screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenListsEveryHymnWithSentenceCaseEnglishTitle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.hymn_list);
        // Five is the full hymn count, the same count the empty search key must bring back below.
        assertEquals(5, list.getAdapter().getCount());
        // getView builds row 0 straight from the adapter, without waiting for the list to lay out.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("1", ((TextView) row.findViewById(R.id.txtHymnNo)).getText().toString());
        assertEquals("Kwandanyo ne mi kipsengwet",
                ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        TextView english = row.findViewById(R.id.txtTitleEn);
        assertEquals("Our father in heaven", english.getText().toString());
        assertEquals(Typeface.ITALIC, english.getTypeface().getStyle());

        row.performClick();
        ScreensTest.assertOpensHymn(main, 1, "Kwandanyo ne mi kipsengwet",
                "1. Our Father high in heaven");
    }

    @Test
    public void searchMatchesEnglishTitleOrNumberAndEmptyKeyShowsAll() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.hymn_list);
        EditText search = main.findViewById(R.id.search);

        search.setText("kingdom");
        // "kingdom" matches through the English titles, giving hymns 3 and 25 in adapter order.
        assertEquals(java.util.Arrays.asList("3", "25"), rows(list));
        search.setText("2");
        // "2" brings back 2, 12 and 25, so a number matches when it contains the key, not only
        // when it equals it.
        assertEquals(java.util.Arrays.asList("2", "12", "25"), rows(list));
        search.setText("");
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void mainMenuOpensEachScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Parallel arrays: the i-th menu item must start the i-th screen, and each
        // getNextStartedActivity call takes its intent off the queue so the next check sees only
        // its own.
        int[] items = {R.id.menu_favorites, R.id.menu_lords_prayer, R.id.menu_about};
        Class<?>[] screens = {Favorites.class, LordsPrayer.class, AboutUs.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Rate is the one menu item that opens a dialog instead of a screen.
        shadowOf(main).clickMenuItem(R.id.menu_rate);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateDialogFromTheThirdLaunchAfterThreeDaysUntilDontAskAgain() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("apprater", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Two launches are below the three needed, so no dialog yet.
        assertNull(ShadowDialog.getLatestDialog());

        // Third launch, but still within three days of the first.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        // Moving the first launch back 4 × 24 × 60 × 60 × 1000 = 345,600,000 ms puts it past the
        // three-day wait, so the next launch meets both conditions and the dialog shows.
        prefs.edit().putLong("date_firstlaunch",
                System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button sets dontshowagain; idling lets any posted work finish before the
        // flag is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("dontshowagain", false));

        // Clears the recorded dialog so the null below proves the fifth launch showed none,
        // instead of finding the earlier one.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // Five launches in all, yet the count stays 4: once dontshowagain is set, a launch is no
        // longer counted.
        assertEquals(4, prefs.getLong("launch_count", 0));
    }

    @Test
    public void rateYesStoresTheChoiceOnlyOnceAStoreOpens() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("apprater", 0);
        // As if two launches had happened four days ago, so the next launch is the third and past
        // three days and shows the dialog at once.
        prefs.edit().putLong("launch_count", 2).putLong("date_firstlaunch",
                System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).commit();
        // With checkActivities on, starting an activity that nothing installed resolves throws, as
        // with no store app; the Yes click must then close the dialog and leave dontshowagain
        // false so the prompt can return.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("dontshowagain", false));

        // With checks off, any intent counts as started, so the market link opens and only then is
        // the choice stored.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.sybera.kalenjinhymns",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("dontshowagain", false));
    }

    @Test
    public void comingToTheForegroundLoadsAnAdThatShowAdThenShows() {
        // Needed so coming to the foreground reaches the app through the process lifecycle and
        // starts an ad load.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.sybera.kalenjinhymns.lifecycle-process");
        AppOpenManager app = (AppOpenManager) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Runs the stub's posted load callback, so an ad is held before showAd is called.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowLog.clear();
        boolean[] dismissed = {false};
        // The stub shows and dismisses synchronously, so the flag is already true when showAd
        // returns.
        app.showAd(main, () -> dismissed[0] = true);
        assertTrue(dismissed[0]);
        // The app's own "Will show ad." line together with the stub's "app-open ad shown" proves
        // the ad was shown, not skipped.
        assertTrue(logged("COLA", "Will show ad."));
        assertTrue(logged("Ads", "app-open ad shown"));

        // Back to the background: the process-wide lifecycle outlives this test's Application.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void anAdOlderThanFourHoursIsNotShown() throws Exception {
        AppOpenManager app = (AppOpenManager) RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.showAd(main, () -> { });
        // Idling after this first call runs any load the stub posted, so a loaded ad and its load
        // time are in place for the backdating below.
        shadowOf(Looper.getMainLooper()).idle();

        // adManager and loadTime are private and reached by reflection; if either field is
        // renamed, getDeclaredField throws NoSuchFieldException.
        Field managerField = AppOpenManager.class.getDeclaredField("adManager");
        managerField.setAccessible(true);
        Object manager = managerField.get(app);
        Field loadTime = manager.getClass().getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // 4 × 3,600,000 = 14,400,000 ms is four hours; one more second puts the ad just past that
        // limit, so showAd still calls back but never logs "Will show ad.".
        loadTime.setLong(manager, new Date().getTime() - 4 * 3600000L - 1000);

        ShadowLog.clear();
        boolean[] dismissed = {false};
        app.showAd(main, () -> dismissed[0] = true);
        assertTrue(dismissed[0]);
        assertFalse(logged("COLA", "Will show ad."));
    }

    /**
     * True when any entry under the tag has exactly this message; clearing ShadowLog beforehand
     * keeps earlier lines from matching.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
