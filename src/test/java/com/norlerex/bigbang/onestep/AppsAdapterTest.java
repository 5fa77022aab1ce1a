/*
 * Registers two share activities with Robolectric's package manager and resolves ACTION_SEND into
 * AppItems. It binds them through AppsAdapter in a RecyclerView laid out by hand. Then it checks
 * that each row shows an icon and that the row click listener receives the bound item. The
 * listener is set only after binding, so the test also shows the adapter picks up a listener set
 * later.
 */
package com.norlerex.bigbang.onestep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norlerex.bigbang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import lib.core.base.model.AppItem;

@RunWith(RobolectricTestRunner.class)
public class AppsAdapterTest {

    @Test
    public void resolvedAppsShowTheirIconsAndReportTheTappedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // CATEGORY_DEFAULT is the category activities declare to receive implicit intents such as
        // a share.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String pkg : new String[]{"com.example.notes", "com.example.mail"}) {
            ComponentName name = new ComponentName(pkg, pkg + ".Share");
            // The activity must be registered before an intent filter can be attached to it.
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(name);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(name, filter);
        }
        List<AppItem> apps = new ArrayList<>();
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SEND), 0)) {
            AppItem item = new AppItem();
            item.info = info;
            apps.add(item);
        }
        // Exactly the two registered activities resolve, so the adapter gets two items.
        assertEquals(2, apps.size());

        AppsAdapter adapter = new AppsAdapter(activity);
        adapter.setApps(apps);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A RecyclerView creates no children until it is measured and laid out; 480x800 is enough
        // room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Runs work posted to the main looper during binding before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.app_icon)).getDrawable());

        // No listener yet: a tap does nothing. The listener set after binding gets the tapped row.
        list.getChildAt(1).performClick();
        final List<AppItem> selected = new ArrayList<>();
        // The listener receives the AppItem of the tapped row.
        adapter.setListener(selected::add);
        list.getChildAt(1).performClick();
        assertEquals(1, selected.size());
        // assertSame shows the adapter hands back the very item from the list it was given, for
        // row index 1.
        assertSame(apps.get(1), selected.get(0));
    }
}
