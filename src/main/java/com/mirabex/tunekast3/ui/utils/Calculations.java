/*
 * Reads dimension resources through the context: dimen keeps the fractional pixel value, while
 * dimenInPixels rounds it to a whole pixel size.
 */
package com.mirabex.tunekast3.ui.utils;

import android.content.Context;

public class Calculations {
    private Context context;

    public Calculations(Context context) {
        this.context = context;
    }

    public float dimen(int id) {
        return context.getResources().getDimension(id);
    }

    public int dimenInPixels(int id) {
        return context.getResources().getDimensionPixelSize(id);
    }
}
