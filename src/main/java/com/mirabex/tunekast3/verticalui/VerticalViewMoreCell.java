/*
 * "More" cell that ends a block and, when tapped, broadcasts a menu-click intent that opens a
 * follow-up screen. The item type derived from the block data decides whether the weather screen,
 * the traffic screen or the stored destination is opened. Taps are ignored until setReady(true),
 * and clearBlockData() clears readiness and every stored value for reuse. initialize() also styles
 * the label with the UI manager's first custom font and colours the divider line, so the base
 * controller must be available by then.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.utils.CustomFont;

import java.io.Serializable;

public class VerticalViewMoreCell extends VerticalItemView {
    /**
     * Sent only by the generic destination branch, and only when it is non-null.
     */
    private Serializable extendedData;

    private String url = "";
    private String srcUrl = "";
    private String destType = "";
    private String line1 = "";
    private String line2 = "";
    private String imgUrl = "";
    private String imgMd5 = "";
    private String nextScreenTitle = "";
    /**
     * Gate for taps: false after construction and after clearBlockData(), so the owner must call
     * setReady(true) once the fields are filled.
     */
    private boolean isReady = false;

    public VerticalViewMoreCell(Context context) {
        super(context);
    }

    public VerticalViewMoreCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalViewMoreCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize() {
        super.initialize();
        setClickable(true);
        setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With data null or of any other type, the tap falls through to the
                        // generic branch below.
                        if (isReady) {
                            // 12: weather "more" cell, 13: traffic "more" cell
                            if (data != null &&
                                    BlockFactory.getItemTypeFromLocalId(data.getType()) == 12) {
                                // The weather branch takes its URL from the station profile rather
                                // than from the url field, and uses nextScreenTitle as the screen
                                // title.
                                Intent intent = new Intent();
                                intent.setAction("com.mirabex.KATMFM.menuItemClicked");
                                intent.putExtra("com.mirabex.KATMFM.USE_NAME", true);
                                intent.putExtra("com.mirabex.KATMFM.menuItemExtras", MenuActions.WEATHER_MENU_NAME);
                                intent.putExtra("com.mirabex.KATMFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_WEATHER);
                                intent.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getWeatherUrl());
                                intent.putExtra("nxt_scrn_title", nextScreenTitle);
                                if (analyticsEvent != null && analyticsEvent.supported()) {
                                    intent.putExtra("com.mirabex.KATMFM.EXTRA_ANALYTIC_EVENT",
                                            analyticsEvent.getAnalyticsEventName());
                                }
                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                            } else if (data != null &&
                                    BlockFactory.getItemTypeFromLocalId(data.getType()) == 13) {
                                // The traffic branch mirrors the weather one, taking the station
                                // profile's traffic URL and using nextScreenTitle as the title.
                                Intent intent = new Intent();
                                intent.setAction("com.mirabex.KATMFM.menuItemClicked");
                                intent.putExtra("com.mirabex.KATMFM.USE_NAME", true);
                                intent.putExtra("com.mirabex.KATMFM.menuItemExtras", MenuActions.TRAFFIC_NAME);
                                intent.putExtra("com.mirabex.KATMFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_TRAFFIC);
                                intent.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getTrafficUrl());
                                intent.putExtra("nxt_scrn_title", nextScreenTitle);
                                if (analyticsEvent != null && analyticsEvent.supported()) {
                                    intent.putExtra("com.mirabex.KATMFM.EXTRA_ANALYTIC_EVENT",
                                            analyticsEvent.getAnalyticsEventName());
                                }
                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                            } else {
                                // destType fills both the menu extras and the app reference name,
                                // and url is sent both as the next-screen URL and as the view
                                // type. The title here comes from line1, not nextScreenTitle, and
                                // src_url is added only in this branch.
                                Intent intent = new Intent();
                                intent.setAction("com.mirabex.KATMFM.menuItemClicked");
                                intent.putExtra("com.mirabex.KATMFM.USE_NAME", true);
                                intent.putExtra("com.mirabex.KATMFM.menuItemExtras", destType);
                                intent.putExtra("com.mirabex.KATMFM.EXTRA_APP_REF_NAME", destType);
                                intent.putExtra("nxt_scrn_url", url);
                                intent.putExtra("src_url", srcUrl);
                                intent.putExtra("nxt_scrn_title", line1);
                                intent.putExtra("view_type", url);
                                if (analyticsEvent != null && analyticsEvent.supported()) {
                                    intent.putExtra("com.mirabex.KATMFM.EXTRA_ANALYTIC_EVENT",
                                            analyticsEvent.getAnalyticsEventName());
                                }
                                // Attached as a Serializable extra, so its contents must be
                                // serializable for delivery.
                                if (extendedData != null) {
                                    intent.putExtra("EXTENDED_DATA", extendedData);
                                }
                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                            }
                        }
                    }
                }
        );

        // Styling is applied once in initialize(), so font or colour changes in the UI manager
        // reach only cells initialized afterwards.
        TextView label = findViewById(R.id.vertical_view_more_label);

        // Font slot 0 supplies both the typeface and a size multiplier.
        CustomFont font = controller.getUiManager().getCustomFont(0);

        label.setTypeface(font.getTypeface());

        float textSize = getResources().getDimension(R.dimen.vui_item_more_text_size);
        // getDimension already returns pixels, so the size is set in PX to avoid scaling it twice.
        // For example, 14px at a 1.2 font scale gives 16.8px.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * font.getScale());

        View line = findViewById(R.id.vertical_view_more_line);
        // The divider colour is taken from the UI manager's colour table rather than from a
        // resource.
        line.setBackgroundDrawable(new ColorDrawable(controller.getUiManager().asColor(100)));
    }

    public void setExtendedData(Serializable extendedData) {
        this.extendedData = extendedData;
    }

    public Serializable getExtendedData() {
        return extendedData;
    }

    public String getUrl() {
        return url;
    }

    public void setReady(boolean isReady) {
        this.isReady = isReady;
    }

    public void setNextScreenTitle(String nextScreenTitle) {
        this.nextScreenTitle = nextScreenTitle;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDestType() {
        return destType;
    }

    public void setDestType(String destType) {
        this.destType = destType;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getImgMd5() {
        return imgMd5;
    }

    public void setImgMd5(String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Resets readiness as well as the values, so a reused cell ignores taps until it is filled
     * again and marked ready.
     */
    @Override
    public void clearBlockData() {
        super.clearBlockData();

        isReady = false;
        url = "";
        srcUrl = "";
        destType = "";
        line1 = "";
        line2 = "";
        nextScreenTitle = "";
        imgUrl = "";
        imgMd5 = "";
        extendedData = null;
    }
}
