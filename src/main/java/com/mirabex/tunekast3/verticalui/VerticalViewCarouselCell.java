/*
 * Carousel cell that shows a title, a "current / size" counter and a rounded image above a white
 * rounded caption box, and that turns a tap into a local broadcast describing where to navigate.
 * initialize() must run before any view setter, clearBlockData() or clearText(), because it looks
 * up the child views and wires the click listener. The setters only store strings that the
 * listener reads at tap time. If pausing is enabled and a carousel controller is set, a tap first
 * pauses the playing radio or episode and records that in the block data. clearBlockData() resets
 * every stored value so a recycled cell starts empty.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.utils.ColorChanger;
import com.mirabex.tunekast3.views.AutoEllipsizedTextView;
import com.mirabex.tunekast3.views.RoundedImageView;
import com.axhive.logging.LogFactory;

public class VerticalViewCarouselCell extends VerticalItemView {
    private TextView titleView = null,
            counterView = null;
    private RoundedImageView imageView = null;

    private LinearLayout textBoxLayout = null;

    /**
     * Navigation values start as empty strings, so a tap before the setters run broadcasts empty
     * extras rather than missing ones.
     */
    private String url = "";
    /**
     * Off by default: a tap pauses audio only after setPauseAudio(true), and clearBlockData()
     * turns it off again.
     */
    private boolean pauseAudio = false;

    private String destType = "";
    private String nextScreenTitle = "";
    private String line1 = "";
    private String imgUrl = "";
    private String imgMd5 = "";
    /**
     * While this is empty, loadImageFromCache() does nothing.
     */
    private String imageLogicalName = "";

    /**
     * While this is null, taps never pause audio and loadImageFromCache() does nothing.
     */
    private CarouselBlockController carouselController = null;

    public VerticalViewCarouselCell(Context context) {
        super(context);
    }

    public VerticalViewCarouselCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalViewCarouselCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize() {
        super.initialize();

        // The same radius rounds both the caption background and the image, so their corners
        // match.
        float radius = controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius);
        Drawable background = ColorChanger.buildRoundedDrawable(
                getContext(),
                radius,
                Color.WHITE,
                true,
                true,
                true,
                true
        );

        // The cast requires the layout to declare this view as AutoEllipsizedTextView, otherwise
        // it throws ClassCastException.
        titleView = (AutoEllipsizedTextView) findViewById(R.id.vertical_view_carousel_title);
        // Left padding is a quarter of the radius in whole pixels, using integer division: a 18px
        // radius gives 4px and a 16px radius also gives 4px.
        titleView.setPadding(
                controller.getCalculations().dimenInPixels(R.dimen.n_vertical_cell_image_radius) / 4,
                0,0,0
        );
        counterView = findViewById(R.id.vertical_view_carousel_counter);


        textBoxLayout = findViewById(R.id.vertical_view_carousel_text_box);
        textBoxLayout.setBackgroundDrawable(background);

        imageView = findViewById(R.id.vertical_view_carousel_image);
        imageView.setRadius(radius);

        // The title starts empty until setTitleText() is called.
        clearText();

        setClickable(true);
        setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All extras are read from the fields at tap time, so values set after
                        // initialize() are the ones sent.
                        Intent intent = new Intent();
                        intent.setAction("com.mirabex.KATMFM.sliderOrCurrentMasterItemClicked");
                        intent.putExtra("action_type", destType);
                        intent.putExtra("action_url", url);
                        if (analyticsEvent != null && analyticsEvent.supported()) {
                            intent.putExtra("com.mirabex.KATMFM.EXTRA_ANALYTIC_EVENT",
                                    analyticsEvent.getAnalyticsEventName());
                        }
                        // Pause whatever is playing and remember it in the block data
                        if (pauseAudio && carouselController != null) {
                            // Radio is checked before episodes, and the else-if means at most one
                            // of them is paused per tap. The flag is written only when both data
                            // levels are non-null, and the cast assumes the inner data is
                            // CarouselBlockData.
                            if (carouselController.getFactory().getMainActivity().getAudioServiceController().isRadioPlaying()) {
                                carouselController.getFactory().getMainActivity()
                                                .getAudioServiceController().pauseRadio();

                                if (getData() != null && getData().getData() != null) {
                                    ((CarouselBlockData)getData().getData()).setRadioWasPaused(true);
                                }
                            } else if (carouselController.getFactory().getMainActivity()
                                    .getAudioServiceController().isEpisodePlaying()) {
                                carouselController.getFactory().getMainActivity()
                                        .getAudioServiceController().pauseEpisode();

                                if (getData() != null && getData().getData() != null) {
                                    ((CarouselBlockData)getData().getData()).setEpisodeWasPaused(true);
                                }
                            }
                        }

                        // These extras are added after the pause step, and the broadcast goes out
                        // whether or not anything was paused.
                        intent.putExtra("line1", line1);
                        intent.putExtra("line2", nextScreenTitle);
                        intent.putExtra("img_url", imgUrl);
                        intent.putExtra("img_md5", imgMd5);
                        // LocalBroadcastManager delivers only to receivers registered in this
                        // app's process.
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    }
                }
        );
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setCounterText(int current, int size) {
        // For example, current 2 and size 5 give "2 / 5". Neither value is range-checked.
        counterView.setText(current + " / " + size);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getCounterView() {
        return counterView;
    }

    public LinearLayout getTextBoxLayout() {
        return textBoxLayout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDestType(String destType) {
        this.destType = destType;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setNextScreenTitle(String nextScreenTitle) {
        // A null or empty title falls back to the default title string resource.
        if(TextUtils.isEmpty(nextScreenTitle)) {
            this.nextScreenTitle = getContext().getString(R.string.default_title_for_web_view_cell);
        } else {
            this.nextScreenTitle = nextScreenTitle;
        }
    }

    public void setImgMd5(String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImageSize(int width, int height) {
        if (imageView != null) {
            // The cast requires the image's parent to be a RelativeLayout. The call is a no-op
            // before initialize() has set imageView.
            RelativeLayout.LayoutParams imageViewLp =
                    (RelativeLayout.LayoutParams)imageView.getLayoutParams();

            imageViewLp.width = width;
            imageViewLp.height = height;

            imageView.setLayoutParams(imageViewLp);
        }
    }

    public void setPauseAudio(boolean pauseAudio) {
        this.pauseAudio = pauseAudio;
    }

    @Override
    public void clearBlockData() {
        super.clearBlockData();

        // The views are used directly, so this must not run before initialize().
        titleView.setText("");
        counterView.setText("");

        url = "";
        destType = "";
        line1 = "";
        imgUrl = "";
        nextScreenTitle = "";
        imgMd5 = "";
        imageLogicalName = "";
        // Reset so that a reused cell does not pause audio unless it is configured to again.
        pauseAudio = false;
    }

    public void clearText() {
        titleView.setText("");
    }

    public void setCarouselController(CarouselBlockController carouselController) {
        this.carouselController = carouselController;
    }

    public void setImageLogicalName(String imageLogicalName) {
        this.imageLogicalName = imageLogicalName;
    }

    public void loadImageFromCache() {
        // The logical name is the cache key. The URL and MD5 go along with it so the UI controller
        // can load the image into the carousel master atlas cache.
        if (carouselController != null && !TextUtils.isEmpty(imageLogicalName)) {
            final VerticalUiController uiCont = carouselController.getFactory().verticalUi();

            LogFactory.get().i(VerticalViewCarouselCell.class,
                    "CAROUSEL: loading = " + imageLogicalName);

            uiCont.checkAndLoadImage(imageLogicalName, imgUrl, imgMd5,
                    imageView, uiCont.getCarouselMasterAtlasCache(), null, null, true);
        }
    }

    public void showCaptions(boolean show) {
        // GONE rather than INVISIBLE, so a hidden caption box takes no layout space.
        textBoxLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
