/*
 * Stand-in for ImageSelector's ImageConfig (com.yancy.imageselector), with the Builder chain the app
 * calls. The picker honours multi-select with its maximum and writes the chosen paths into the
 * given path list. The colours, the camera button and the loader belong to the original picker's
 * own screen; the system picker the stand-in opens has its own look, so they take no effect.
 */
package com.yancy.imageselector;

import java.util.ArrayList;

public class ImageConfig {
    final boolean mutiSelect;
    final int maxSize;
    final ArrayList<String> pathList;

    private ImageConfig(Builder builder) {
        this.mutiSelect = builder.mutiSelect;
        this.maxSize = builder.maxSize;
        this.pathList = builder.pathList;
    }

    public static class Builder {
        private boolean mutiSelect;
        private int maxSize = 9;
        private ArrayList<String> pathList;

        public Builder(ImageLoader imageLoader) {
        }

        public Builder steepToolBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        public Builder mutiSelect() {
            this.mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder showCamera() {
            return this;
        }

        /** The list the chosen paths are written into (replacing its contents). */
        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
