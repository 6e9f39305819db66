package com.mirabex.tunekast3.verticalui;

/**
 * An item of a block: its local id and the block's own data.
 */
public class VerticalItemData {
    private int type;
    private Object data;

    public VerticalItemData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
