/*
 * Base for the cell tests. Before each test it starts MainActivity and registers a local receiver
 * for the two actions the cells broadcast, keeping the last intent it received. click clears that
 * record, taps a view and idles the main looper so queued deliveries run. It then returns the
 * intent, or null if nothing was sent.
 */
package com.mirabex.tunekast3.verticalui;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts MainActivity and records the broadcasts its cells send. */
@RunWith(RobolectricTestRunner.class)
public abstract class VerticalCellTestBase {
    protected MainActivity activity;
    /**
     * Holds only the latest broadcast; click resets it, so an intent from an earlier click is not
     * returned again.
     */
    private Intent sent;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntentFilter filter = new IntentFilter("com.mirabex.KATMFM.sliderOrCurrentMasterItemClicked");
        filter.addAction("com.mirabex.KATMFM.menuItemClicked");
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent = intent;
            }
        }, filter);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T cell(int index) {
        // The index follows the order in which MainActivity adds the cells: 0 is the carousel, 1
        // is current-playing, 2 is more.
        return (T) ((ViewGroup) activity.findViewById(R.id.vertical_ui_list)).getChildAt(index);
    }

    /** Clicks the view and returns what it broadcast, or null. */
    protected Intent click(View view) {
        sent = null;
        view.performClick();
        idle();
        return sent;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
