/*
 * Base RelativeLayout for the vertical screen's cells. BlockFactory inflates a subclass, sets the
 * shared controller and only then calls initialize, so a subclass can use controller there; the
 * base initialize does nothing. clearBlockData drops the block's data and analytics event so the
 * cell can take new ones.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the vertical screen's cells: the controller, the block data and the analytics event.
 */
public class VerticalItemView extends RelativeLayout {
    protected VerticalUiController controller;
    protected VerticalItemData data;
    protected AnalyticsEvent analyticsEvent;

    public VerticalItemView(Context context) {
        super(context);
    }

    public VerticalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setController(VerticalUiController controller) {
        this.controller = controller;
    }

    public VerticalItemData getData() {
        return data;
    }

    public void setData(VerticalItemData data) {
        this.data = data;
    }

    public void setAnalyticsEvent(AnalyticsEvent analyticsEvent) {
        this.analyticsEvent = analyticsEvent;
    }

    public void initialize() {
    }

    /**
     * The controller is left set, since it is shared and given once at creation.
     */
    public void clearBlockData() {
        data = null;
        analyticsEvent = null;
    }
}
