/*
 * Tests the more cell, index 2. The item type from the local id picks the destination. Types 12
 * and 13 open the weather and traffic pages from the station profile under fixed menu names; other
 * types send the cell's own destination. Taps are ignored until setReady(true) and after clearing.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.utils.CustomFont;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class VerticalViewMoreCellTest extends VerticalCellTestBase {
    @Test
    public void weatherAndTrafficOpenTheStationProfilePages() {
        VerticalViewMoreCell cell = cell(2);
        cell.setReady(true);
        cell.setNextScreenTitle("Forecast");

        // 312 % 100 gives type 12, which is expected to open weather; 13 below, at position 0,
        // opens traffic.
        cell.setData(new VerticalItemData(312, null));
        cell.setAnalyticsEvent(new AnalyticsEvent("more_weather"));
        Intent weather = click(cell);
        assertEquals("com.mirabex.KATMFM.menuItemClicked", weather.getAction());
        assertTrue(weather.getBooleanExtra("com.mirabex.KATMFM.USE_NAME", false));
        assertEquals(MenuActions.WEATHER_MENU_NAME, weather.getStringExtra("com.mirabex.KATMFM.menuItemExtras"));
        assertEquals(MenuActions.EVENT_WEATHER, weather.getStringExtra("com.mirabex.KATMFM.EXTRA_APP_REF_NAME"));
        // Expected to be the same string resource MainActivity passes into StationProfile.
        assertEquals(activity.getString(R.string.weather_url), weather.getStringExtra("nxt_scrn_url"));
        assertEquals("Forecast", weather.getStringExtra("nxt_scrn_title"));
        assertEquals("more_weather", weather.getStringExtra("com.mirabex.KATMFM.EXTRA_ANALYTIC_EVENT"));

        cell.setData(new VerticalItemData(13, null));
        Intent traffic = click(cell);
        assertEquals(MenuActions.TRAFFIC_NAME, traffic.getStringExtra("com.mirabex.KATMFM.menuItemExtras"));
        assertEquals(MenuActions.EVENT_TRAFFIC, traffic.getStringExtra("com.mirabex.KATMFM.EXTRA_APP_REF_NAME"));
        assertEquals(activity.getString(R.string.traffic_url), traffic.getStringExtra("nxt_scrn_url"));
        // The title set earlier is expected to last across the change of item data.
        assertEquals("Forecast", traffic.getStringExtra("nxt_scrn_title"));
    }

    @Test
    public void otherTypesOpenTheCellsOwnDestination() {
        VerticalViewMoreCell cell = cell(2);
        cell.setReady(true);
        // 105 % 100 gives type 5, which is neither 12 nor 13, so the cell's own fields are
        // expected.
        cell.setData(new VerticalItemData(105, null));
        cell.setDestType("news");
        cell.setUrl("https://example.com/news");
        cell.setSrcUrl("https://example.com/src");
        cell.setLine1("News");

        Intent plain = click(cell);
        // The destination type is expected in both the menu name and the app ref name, and the url
        // in both nxt_scrn_url and view_type.
        assertEquals("news", plain.getStringExtra("com.mirabex.KATMFM.menuItemExtras"));
        assertEquals("news", plain.getStringExtra("com.mirabex.KATMFM.EXTRA_APP_REF_NAME"));
        assertEquals("https://example.com/news", plain.getStringExtra("nxt_scrn_url"));
        assertEquals("https://example.com/news", plain.getStringExtra("view_type"));
        assertEquals("https://example.com/src", plain.getStringExtra("src_url"));
        assertEquals("News", plain.getStringExtra("nxt_scrn_title"));
        // EXTENDED_DATA is expected only once extended data is set, and it is read back as a
        // Serializable.
        assertFalse(plain.hasExtra("EXTENDED_DATA"));

        cell.setExtendedData("extra");
        assertEquals("extra", click(cell).getSerializableExtra("EXTENDED_DATA"));
    }

    @Test
    public void tapsAreIgnoredUntilReadyAndAfterClearing() {
        VerticalViewMoreCell cell = cell(2);
        // A new cell is not ready, so the tap sends nothing.
        assertNull(click(cell));
        cell.setReady(true);
        cell.setNextScreenTitle("Forecast");
        cell.clearBlockData();
        // Clearing is expected to reset the ready flag, so this tap sends nothing either.
        assertNull(click(cell));

        cell.setReady(true);
        cell.setData(new VerticalItemData(312, null));
        // After clearing, the title is expected to come back empty, not Forecast.
        assertEquals("", click(cell).getStringExtra("nxt_scrn_title"));
    }

    @Test
    @Config(fontScale = 1.2f)
    public void labelAndLineFollowTheUiManager() {
        VerticalViewMoreCell cell = cell(2);
        TextView label = cell.findViewById(R.id.vertical_view_more_label);
        CustomFont font = cell.controller.getUiManager().getCustomFont(0);

        assertSame(font.getTypeface(), label.getTypeface());
        // 16.8 is 14 times the 1.2 font scale set in @Config, so the label's size is expected to
        // follow the scale.
        assertEquals(16.8f, label.getTextSize(), 0.01f);
        // asColor(100) is the main colour with alpha 255.
        assertEquals(cell.controller.getUiManager().asColor(100),
                ((ColorDrawable) cell.findViewById(R.id.vertical_view_more_line).getBackground()).getColor());
    }
}
