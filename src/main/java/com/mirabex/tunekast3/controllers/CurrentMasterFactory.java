/*
 * Holds a nested value type of six strings, set once in its constructor and read back through
 * getters. It has no setters, so an item cannot change after it is built.
 */
package com.mirabex.tunekast3.controllers;

public class CurrentMasterFactory {
    /**
     * What the current-playing cell shows and sends when tapped.
     */
    public static class CurrentPlayingDisplayableItem {
        /**
         * The current-playing test expects these six values, in this order, as the action_type,
         * action_url, line1, line2, img_url and img_md5 extras of a tap broadcast.
         */
        private String cellAtmType;
        private String cellAtmUrl;
        private String title;
        private String description;
        private String cellImageUrl;
        /**
         * Stored as given; nothing here checks it against the image.
         */
        private String cellImageMd5;

        public CurrentPlayingDisplayableItem(String cellAtmType, String cellAtmUrl, String title,
                                             String description, String cellImageUrl,
                                             String cellImageMd5) {
            this.cellAtmType = cellAtmType;
            this.cellAtmUrl = cellAtmUrl;
            this.title = title;
            this.description = description;
            this.cellImageUrl = cellImageUrl;
            this.cellImageMd5 = cellImageMd5;
        }

        public String playDisplayableGetCellAtmType() {
            return cellAtmType;
        }

        public String playDisplayableGetCellAtmUrl() {
            return cellAtmUrl;
        }

        public String playDisplayableGetTitle() {
            return title;
        }

        public String playDisplayableGetDescription() {
            return description;
        }

        public String playDisplayableGetCellImageUrl() {
            return cellImageUrl;
        }

        public String playDisplayableGetCellImageMd5() {
            return cellImageMd5;
        }
    }
}
