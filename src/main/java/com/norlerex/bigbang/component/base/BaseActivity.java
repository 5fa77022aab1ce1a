package com.norlerex.bigbang.component.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities: whatever must go with the screen (ads, banners) registers here and is
 * called once the activity is destroyed.
 */
public class BaseActivity extends Activity {

    public interface OnDestroyListener {
        void onDestroy();
    }

    private final List<OnDestroyListener> onDestroyListeners = new ArrayList<>();

    public void addOnDestroyListener(OnDestroyListener listener) {
        onDestroyListeners.add(listener);
    }

    public void removeOnDestroyListener(OnDestroyListener listener) {
        onDestroyListeners.remove(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Over a copy: listeners remove themselves while they are called.
        for (OnDestroyListener listener : new ArrayList<>(onDestroyListeners)) {
            listener.onDestroy();
        }
    }
}
