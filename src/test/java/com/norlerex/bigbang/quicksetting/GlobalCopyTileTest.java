/*
 * Creating GlobalCopyTile and calling onClick starts UniversalCopyActivity. The started intent
 * carries FLAG_ACTIVITY_NEW_TASK, and when that same intent launches the activity, it does not
 * finish during setup.
 */
package com.norlerex.bigbang.quicksetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.norlerex.bigbang.component.activity.UniversalCopyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalCopyTileTest {

    @Test
    public void clickStartsUniversalCopyInANewTask() {
        GlobalCopyTile tile = Robolectric.buildService(GlobalCopyTile.class).create().get();
        tile.onClick();

        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UniversalCopyActivity.class.getName(), started.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when a service, rather than an activity, starts
        // an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Launching with the started intent gives the activity exactly what the tile sent.
        UniversalCopyActivity opened = Robolectric.buildActivity(UniversalCopyActivity.class, started).setup().get();
        assertTrue(!opened.isFinishing());
    }
}
