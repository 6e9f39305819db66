/*
 * Tests the current-playing cell, index 1: a tap on the cell or on its image broadcasts the same
 * item fields. With no item set, or after clearing, a tap sends nothing.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.mirabex.tunekast3.controllers.CurrentMasterFactory;

import org.junit.Test;

public class VerticalViewCurrentPlayingCellTest extends VerticalCellTestBase {
    @Test
    public void cellAndImageTapsBroadcastTheItem() {
        VerticalViewCurrentPlayingCell cell = cell(1);
        cell.setDisplayableItem(new CurrentMasterFactory.CurrentPlayingDisplayableItem(
                "episode", "https://example.com/e", "Title", "Description", "https://example.com/e.png", "md5"));
        cell.setAnalyticsEvent(new AnalyticsEvent("now_playing"));

        // Both clicks run before the loop starts, and each resets the recorded intent, so the
        // array holds two separately captured intents.
        for (Intent intent : new Intent[]{click(cell), click(cell.getImageView())}) {
            assertEquals("com.mirabex.KATMFM.sliderOrCurrentMasterItemClicked", intent.getAction());
            assertEquals("episode", intent.getStringExtra("action_type"));
            assertEquals("https://example.com/e", intent.getStringExtra("action_url"));
            assertEquals("Title", intent.getStringExtra("line1"));
            assertEquals("Description", intent.getStringExtra("line2"));
            assertEquals("https://example.com/e.png", intent.getStringExtra("img_url"));
            assertEquals("md5", intent.getStringExtra("img_md5"));
            assertEquals("now_playing", intent.getStringExtra("com.mirabex.KATMFM.EXTRA_ANALYTIC_EVENT"));
        }
    }

    @Test
    public void withoutItemTapsSendNothing() {
        VerticalViewCurrentPlayingCell cell = cell(1);
        // A fresh cell has no item yet, so the tap broadcasts nothing.
        assertNull(click(cell));

        cell.setDisplayableItem(new CurrentMasterFactory.CurrentPlayingDisplayableItem("a", "b", "c", "d", "e", "f"));
        cell.clearBlockData();
        assertNull(click(cell.getImageView()));
    }
}
