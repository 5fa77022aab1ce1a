/*
 * Quick Settings tile: a tap starts UniversalCopyActivity and collapses the panel.
 * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context, which
 * has no task of its own.
 */
package com.norlerex.bigbang.quicksetting;

import android.content.Intent;
import android.service.quicksettings.TileService;

import com.norlerex.bigbang.component.activity.UniversalCopyActivity;

public class GlobalCopyTile extends TileService {
    public final int inactiveState;
    public final int activeState;
    public int tileState;
    public GlobalCopyTile() {
        inactiveState = 0;
        activeState = 1;
        tileState = activeState;
    }

    @Override
    public void onClick() {
        Intent actIntent = new Intent();
        actIntent.setClass(this, UniversalCopyActivity.class);
        actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityAndCollapse(actIntent);
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
    }


}
