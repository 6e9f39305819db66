package com.mirabex.tunekast3.ui.utils;

import android.graphics.Typeface;

/**
 * A typeface and the scale its text sizes are multiplied by.
 */
public class CustomFont {
    private Typeface typeface;
    private float scale;

    public CustomFont(Typeface typeface, float scale) {
        this.typeface = typeface;
        this.scale = scale;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getScale() {
        return scale;
    }
}
