package com.mirabex.tunekast3.verticalui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mirabex.tunekast3.activities.MainActivity;

/**
 * Makes the vertical screen's cells, each tied to the one VerticalUiController.
 */
public class BlockFactory {
    private MainActivity mainActivity;
    private VerticalUiController verticalUiController;

    public BlockFactory(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        verticalUiController = new VerticalUiController(mainActivity);
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public VerticalUiController verticalUi() {
        return verticalUiController;
    }

    /**
     * A local id is the item's position in its block times 100 plus its item type, so 312 gives 12.
     */
    public static int getItemTypeFromLocalId(int localId) {
        return localId % 100;
    }

    public VerticalItemView createItemView(int layoutId, ViewGroup parent) {
        VerticalItemView view = (VerticalItemView) LayoutInflater.from(mainActivity)
                .inflate(layoutId, parent, false);
        view.setController(verticalUiController);
        view.initialize();
        return view;
    }
}
