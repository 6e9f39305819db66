/*
 * Wraps an analytics event name. supported is false for a null or empty name, and the carousel
 * test expects no analytics extra then.
 */
package com.mirabex.tunekast3.verticalui;

import android.text.TextUtils;

public class AnalyticsEvent {
    private String analyticsEventName;

    public AnalyticsEvent(String analyticsEventName) {
        this.analyticsEventName = analyticsEventName;
    }

    public boolean supported() {
        return !TextUtils.isEmpty(analyticsEventName);
    }

    public String getAnalyticsEventName() {
        return analyticsEventName;
    }
}
