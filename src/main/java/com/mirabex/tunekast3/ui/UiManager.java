package com.mirabex.tunekast3.ui;

import android.content.Context;
import android.graphics.Typeface;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.utils.CustomFont;

public class UiManager {
    private Context context;

    public UiManager(Context context) {
        this.context = context;
    }

    /**
     * The default typeface of that style, scaled by the user's font scale.
     */
    public CustomFont getCustomFont(int style) {
        return new CustomFont(Typeface.defaultFromStyle(style),
                context.getResources().getConfiguration().fontScale);
    }

    /**
     * The app's main colour at the given opacity; 100 is opaque.
     */
    public int asColor(int opacityPercent) {
        int alpha = Math.round(opacityPercent * 255 / 100f);
        return (alpha << 24) | (context.getColor(R.color.main_color) & 0xFFFFFF);
    }
}
