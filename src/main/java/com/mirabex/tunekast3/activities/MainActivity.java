/*
 * Builds the start screen. It creates the station profile from two string resources and one audio
 * controller, then fills the vertical list with three cells: a carousel slide, a current-playing
 * cell and a more cell. All three come from one BlockFactory, so they share its
 * VerticalUiController. Cells reach the profile and the audio controller through the two getters.
 */
package com.mirabex.tunekast3.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.verticalui.BlockFactory;
import com.mirabex.tunekast3.verticalui.CarouselBlockController;
import com.mirabex.tunekast3.verticalui.VerticalViewCarouselCell;

/**
 * The start: the vertical screen with a carousel slide, the current-playing cell and a more cell.
 */
public class MainActivity extends Activity {
    private StationProfile stationProfile;
    private AudioServiceController audioServiceController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        stationProfile = new StationProfile(getString(R.string.weather_url),
                getString(R.string.traffic_url));
        audioServiceController = new AudioServiceController();
        BlockFactory factory = new BlockFactory(this);

        LinearLayout list = findViewById(R.id.vertical_ui_list);
        // The factory has already run initialize on the slide before its carousel controller is
        // set here.
        VerticalViewCarouselCell slide = (VerticalViewCarouselCell) factory.createItemView(
                R.layout.vertical_view_carousel_cell, list);
        slide.setCarouselController(new CarouselBlockController(factory));
        // Inflation does not attach to the parent, so each cell is added by hand, and the order of
        // these calls is the order on screen.
        list.addView(slide);
        list.addView(factory.createItemView(R.layout.vertical_view_current_playing_cell, list));
        list.addView(factory.createItemView(R.layout.vertical_view_more_cell, list));
    }

    public StationProfile getStationProfile() {
        return stationProfile;
    }

    public AudioServiceController getAudioServiceController() {
        return audioServiceController;
    }
}
