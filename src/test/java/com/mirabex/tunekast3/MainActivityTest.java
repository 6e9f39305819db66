/*
 * Starts MainActivity under Robolectric and checks that the list holds exactly three cells, in
 * order carousel, current-playing and more. It also checks that they were initialized: the slide's
 * title padding and the more cell's line colour are already set.
 */
package com.mirabex.tunekast3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.verticalui.VerticalViewCarouselCell;
import com.mirabex.tunekast3.verticalui.VerticalViewCurrentPlayingCell;
import com.mirabex.tunekast3.verticalui.VerticalViewMoreCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheThreeCellsInitialized() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout list = activity.findViewById(R.id.vertical_ui_list);

        assertEquals(3, list.getChildCount());
        VerticalViewCarouselCell slide = (VerticalViewCarouselCell) list.getChildAt(0);
        assertTrue(list.getChildAt(1) instanceof VerticalViewCurrentPlayingCell);
        VerticalViewMoreCell more = (VerticalViewMoreCell) list.getChildAt(2);

        // The slide's title is expected to be padded on the left by a quarter of the image radius,
        // in whole pixels after integer division.
        int radius = activity.getResources().getDimensionPixelSize(R.dimen.n_vertical_cell_image_radius);
        assertEquals(radius / 4, slide.getTitleView().getPaddingLeft());
        ColorDrawable line = (ColorDrawable) more.findViewById(R.id.vertical_view_more_line).getBackground();
        // Expected to equal UiManager.asColor(100): round(100 * 255 / 100f) is 255, which fills
        // the top alpha byte.
        assertEquals(0xFF000000 | activity.getColor(R.color.main_color), line.getColor());
    }
}
