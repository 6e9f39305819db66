/*
 * Records, per carousel block, which audio source a slide tap paused; both flags start false. The
 * carousel test expects the first tap to pause radio and the second to pause the episode.
 */
package com.mirabex.tunekast3.verticalui;

/**
 * A carousel block's data: which audio source a slide tap paused.
 */
public class CarouselBlockData {
    private boolean radioWasPaused = false;
    private boolean episodeWasPaused = false;

    public boolean getRadioWasPaused() {
        return radioWasPaused;
    }

    public void setRadioWasPaused(boolean radioWasPaused) {
        this.radioWasPaused = radioWasPaused;
    }

    public boolean getEpisodeWasPaused() {
        return episodeWasPaused;
    }

    public void setEpisodeWasPaused(boolean episodeWasPaused) {
        this.episodeWasPaused = episodeWasPaused;
    }
}
