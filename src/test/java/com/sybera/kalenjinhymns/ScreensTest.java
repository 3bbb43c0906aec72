package com.sybera.kalenjinhymns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void hymnOpensWithTitleAndText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HymnContent.class)
                .putExtra("HYMN_CONTENT", "Verse")
                .putExtra("HYMN_NO", 12)
                .putExtra("HYMN_TITLE", "Title");
        HymnContent activity = Robolectric.buildActivity(HymnContent.class, intent).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("12. Title", toolbar.getTitle().toString());
        assertEquals("Verse", ((TextView) activity.findViewById(R.id.txtContent)).getText().toString());
    }
}
