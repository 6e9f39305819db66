/*
 * Cell for the currently playing item that broadcasts the same navigation action as the carousel
 * cell, filling it from the attached displayable item. One listener is shared by the cell and its
 * image view. Taps do nothing until setDisplayableItem() supplies an item, and clearBlockData()
 * removes it again. initialize() must run before getImageView() returns a view.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;

public class VerticalViewCurrentPlayingCell extends VerticalItemView {
    /**
     * Read on every tap rather than copied, so replacing it changes what the next tap sends. While
     * it is null, taps are ignored.
     */
    private CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem;
    private ImageView imageView;

    public VerticalViewCurrentPlayingCell(Context context) {
        super(context);
    }

    public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayableItem(CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem) {
        this.displayableItem = displayableItem;
    }

    @Override
    public void initialize() {
        super.initialize();

        imageView = findViewById(R.id.currentMasterImageView);
        // A clickable image handles its own taps instead of passing them to the cell, so the
        // shared listener is attached to it as well.
        imageView.setClickable(true);

        setClickable(true);
        OnClickListener clickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every extra is pulled from the item at tap time, using the same keys the
                        // carousel cell uses, so one receiver can handle both cells.
                        if (displayableItem != null) {
                            Intent intent = new Intent();
                            intent.setAction("com.mirabex.KATMFM.sliderOrCurrentMasterItemClicked");
                            intent.putExtra("action_type", displayableItem.playDisplayableGetCellAtmType());
                            intent.putExtra("action_url", displayableItem.playDisplayableGetCellAtmUrl());
                            intent.putExtra("line1", displayableItem.playDisplayableGetTitle());
                            intent.putExtra("line2", displayableItem.playDisplayableGetDescription());
                            intent.putExtra("img_url", displayableItem.playDisplayableGetCellImageUrl());
                            intent.putExtra("img_md5", displayableItem.playDisplayableGetCellImageMd5());
                            if (analyticsEvent != null && analyticsEvent.supported()) {
                                intent.putExtra("com.mirabex.KATMFM.EXTRA_ANALYTIC_EVENT",
                                        analyticsEvent.getAnalyticsEventName());
                            }
                            // The analytics event name is included only when an event exists and
                            // reports itself as supported.
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                        }
                    }
                };
        setOnClickListener(clickListener);
        imageView.setOnClickListener(clickListener);
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void clearBlockData() {
        super.clearBlockData();
        // Dropping the item makes a reused cell ignore taps until a new item is set.
        displayableItem = null;
    }
}
