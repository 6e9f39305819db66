/*
 * Keeps two separate MediaPlayers, so radio and episodes are started, checked and paused
 * independently of each other.
 */
package com.mirabex.tunekast3.controllers;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the radio stream and episodes, each on its own MediaPlayer.
 */
public class AudioServiceController {
    private MediaPlayer radioPlayer = new MediaPlayer();
    private MediaPlayer episodePlayer = new MediaPlayer();

    public void playRadio(String url) throws IOException {
        play(radioPlayer, url);
    }

    public void playEpisode(String url) throws IOException {
        play(episodePlayer, url);
    }

    /**
     * The reset lets a player that is already playing or prepared take a new source. prepare
     * blocks the calling thread until the source is ready, and an IOException from setDataSource
     * or prepare reaches the caller.
     */
    private static void play(MediaPlayer player, String url) throws IOException {
        player.reset();
        player.setDataSource(url);
        player.prepare();
        player.start();
    }

    public boolean isRadioPlaying() {
        return radioPlayer.isPlaying();
    }

    public void pauseRadio() {
        radioPlayer.pause();
    }

    public boolean isEpisodePlaying() {
        return episodePlayer.isPlaying();
    }

    public void pauseEpisode() {
        episodePlayer.pause();
    }
}
