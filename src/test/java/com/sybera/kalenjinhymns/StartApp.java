/*
 * Drives a whole app start under Robolectric and reports what the first real screen shows; it
 * asserts nothing, so it fails only when a step throws. The launcher activity comes from a package
 * query rather than a named class, and each activity it starts is built in turn, so the printout
 * and screenshot come from the last screen reached.
 */
package com.sybera.kalenjinhymns;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would, with Robolectric as the host: installs the manifest's provider,
 * starts the launcher activity, follows it to the main screen, prints the hymn rows it shows and
 * saves a screenshot to target/main-screen.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Installed before any activity is built, so the process-wide lifecycle is running when
        // the app starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.sybera.kalenjinhymns.lifecycle-process");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if the package declares no launcher activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs posted work that is due now, so an activity started from that work is on the queue
        // when the loop reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Each started intent is built into the next activity until one starts nothing, so a
        // splash that opens the main screen leaves activity pointing at the main screen.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());

        ListView list = activity.findViewById(R.id.hymn_list);
        // The child count covers only rows laid out on screen, so a long list prints just its
        // visible part.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.txtHymnNo)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.txtTitle)).getText() + "  ("
                    + ((TextView) row.findViewById(R.id.txtTitleEn)).getText() + ")");
        }

        View screen = activity.getWindow().getDecorView();
        // A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream throws if no target folder
        // exists there.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
