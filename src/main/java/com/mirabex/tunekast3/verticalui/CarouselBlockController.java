/*
 * Holds the BlockFactory a carousel slide is given, so the slide can reach it.
 */
package com.mirabex.tunekast3.verticalui;

public class CarouselBlockController {
    private BlockFactory factory;

    public CarouselBlockController(BlockFactory factory) {
        this.factory = factory;
    }

    public BlockFactory getFactory() {
        return factory;
    }
}
