/*
 * Tests the carousel slide, cell 0: what a tap broadcasts, the fallback title and the left-out
 * analytics extra, and pausing radio before the episode. It also covers the text and size setters,
 * clearing, loading the image with MD5 check and cache, and the rounded corners shared by text box
 * and image.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.AudioServiceController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.FutureTask;

/**
 * Native graphics make PNG encoding, pixel reads and path clipping real, which the image and
 * corner checks rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerticalViewCarouselCellTest extends VerticalCellTestBase {
    private VerticalViewCarouselCell slide;
    private AudioServiceController audio;

    @Before
    public void takeSlide() throws Exception {
        slide = cell(0);
        audio = activity.getAudioServiceController();
        // Registers both sources with a 1000 ms duration and no preparation delay, so
        // ShadowMediaPlayer can prepare and start them without a real stream.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("radio"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("episode"), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void tapBroadcastsTheSlideDestination() {
        slide.setDestType("web");
        slide.setUrl("https://example.com/a");
        slide.setLine1("Line one");
        slide.setNextScreenTitle("Next");
        slide.setImgUrl("https://example.com/a.png");
        slide.setImgMd5("abc");
        slide.setAnalyticsEvent(new AnalyticsEvent("slide_tap"));

        // Each setter is expected to map to one extra, with the next-screen title sent as line2.
        Intent intent = click(slide);
        assertEquals("web", intent.getStringExtra("action_type"));
        assertEquals("https://example.com/a", intent.getStringExtra("action_url"));
        assertEquals("Line one", intent.getStringExtra("line1"));
        assertEquals("Next", intent.getStringExtra("line2"));
        assertEquals("https://example.com/a.png", intent.getStringExtra("img_url"));
        assertEquals("abc", intent.getStringExtra("img_md5"));
        assertEquals("slide_tap", intent.getStringExtra("com.mirabex.KATMFM.EXTRA_ANALYTIC_EVENT"));
    }

    @Test
    public void emptyTitleFallsBackAndEmptyAnalyticsNameIsLeftOut() {
        slide.setNextScreenTitle("");
        slide.setAnalyticsEvent(new AnalyticsEvent(""));

        Intent intent = click(slide);
        // An empty next-screen title is expected to be replaced by a string resource, and an
        // AnalyticsEvent with an empty name adds no extra.
        assertEquals(activity.getString(R.string.default_title_for_web_view_cell), intent.getStringExtra("line2"));
        assertFalse(intent.hasExtra("com.mirabex.KATMFM.EXTRA_ANALYTIC_EVENT"));
    }

    @Test
    public void tapPausesRadioBeforeEpisodeAndRecordsIt() throws Exception {
        CarouselBlockData blockData = new CarouselBlockData();
        // Local id 101 is item type 1 at position 1 by BlockFactory.getItemTypeFromLocalId; the
        // slide records its pauses in this block data.
        slide.setData(new VerticalItemData(101, blockData));
        slide.setPauseAudio(true);
        audio.playRadio("radio");
        audio.playEpisode("episode");

        // With both sources playing, the first tap pauses only the radio and still broadcasts; the
        // second tap finds the radio stopped and pauses the episode.
        assertTrue(click(slide) != null);
        assertFalse(audio.isRadioPlaying());
        assertTrue(audio.isEpisodePlaying());
        assertTrue(blockData.getRadioWasPaused());
        assertFalse(blockData.getEpisodeWasPaused());

        assertTrue(click(slide) != null);
        assertFalse(audio.isEpisodePlaying());
        assertTrue(blockData.getEpisodeWasPaused());
    }

    @Test
    public void displaysTextAndSizeAndClearsForReuse() throws Exception {
        slide.setTitleText("Morning show");
        slide.setCounterText(3, 10);
        assertEquals("Morning show", slide.getTitleView().getText().toString());
        assertEquals("3 / 10", slide.getCounterView().getText().toString());
        slide.showCaptions(false);
        assertEquals(View.GONE, slide.getTextBoxLayout().getVisibility());
        slide.showCaptions(true);
        assertEquals(View.VISIBLE, slide.getTextBoxLayout().getVisibility());
        slide.setImageSize(120, 80);
        assertEquals(120, slide.getImageView().getLayoutParams().width);
        assertEquals(80, slide.getImageView().getLayoutParams().height);

        // Clearing is expected to empty both texts and turn off pausing, so a later tap leaves the
        // radio playing.
        slide.setPauseAudio(true);
        slide.clearBlockData();
        assertEquals("", slide.getTitleView().getText().toString());
        assertEquals("", slide.getCounterView().getText().toString());
        audio.playRadio("radio");
        click(slide);
        assertTrue(audio.isRadioPlaying());
    }

    @Test
    public void imageIsCheckedCachedAndReusedButNotOnWrongMd5() throws Exception {
        // A 4 by 4 blue PNG in a temp file gives a file URL that URL.openStream reads without a
        // network.
        File file = File.createTempFile("slide", ".png");
        Bitmap source = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Computed the same way as checkAndLoadImage, so it matches the digest the controller gets
        // for the file's bytes.
        String md5 = String.format("%032x",
                new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))));
        VerticalUiController controller = slide.controller;

        slide.setImageLogicalName("wrong");
        slide.setImgUrl(file.toURI().toString());
        // A well-formed but different digest fails the check, so nothing is shown and nothing is
        // cached under this name.
        slide.setImgMd5("0123456789abcdef0123456789abcdef");
        loadImage();
        assertNull(slide.getImageView().getDrawable());
        assertNull(controller.getCarouselMasterAtlasCache().get("wrong"));

        slide.setImageLogicalName("morning");
        // Upper case still matches, because the controller compares ignoring case.
        slide.setImgMd5(md5.toUpperCase());
        loadImage();
        Bitmap cached = controller.getCarouselMasterAtlasCache().get("morning");
        assertEquals(Color.BLUE, cached.getPixel(1, 1));
        // The shown bitmap is the same object as the cached one, because the main-thread post both
        // stores and displays it.
        assertSame(cached, ((BitmapDrawable) slide.getImageView().getDrawable()).getBitmap());

        // With the file gone, the image can only come from the cache, because a cache hit returns
        // before any read.
        file.delete();
        slide.getImageView().setImageDrawable(null);
        slide.loadImageFromCache();
        assertSame(cached, ((BitmapDrawable) slide.getImageView().getDrawable()).getBitmap());

        slide.clearBlockData();
        slide.getImageView().setImageDrawable(null);
        // After clearing, a load from the cache is expected to show nothing.
        slide.loadImageFromCache();
        assertNull(slide.getImageView().getDrawable());
    }

    @Test
    public void textBoxAndImageShareTheRoundedCorners() {
        float radius = activity.getResources().getDimension(R.dimen.n_vertical_cell_image_radius);
        GradientDrawable box = (GradientDrawable) slide.getTextBoxLayout().getBackground();
        // The text box is expected to be white with the image radius on its top-left corner, index
        // 0 of the radii.
        assertEquals(Color.WHITE, box.getColor().getDefaultColor());
        assertEquals(radius, box.getCornerRadii()[0], 0);

        View image = slide.getImageView();
        slide.getImageView().setImageDrawable(new ColorDrawable(Color.RED));
        image.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        // The corner pixel lies outside the rounded clip and stays unpainted, while the centre
        // shows the red drawable.
        assertNotEquals(Color.RED, drawn.getPixel(0, 0));
        assertEquals(Color.RED, drawn.getPixel(50, 50));
    }

    /** Loads the slide's image and waits for the read off the main thread. */
    private void loadImage() throws Exception {
        slide.loadImageFromCache();
        // This empty task runs on the same serial executor, so it finishes only after the image
        // read queued before it; idle then runs the result posted to the main looper.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get();
        idle();
    }
}
