package com.brisatix.rennevel.data.model;

import java.util.List;

/**
 * The pictures of an advertisement pop-up, each with its position on screen (left, top, width,
 * height as the page expresses them, e.g. "50%-187.5"), passed as route parameters.
 */
public class ImagePositionList {
    private List<ImagePosition> imageList;

    public List<ImagePosition> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImagePosition> imageList) {
        this.imageList = imageList;
    }

    public class ImagePosition {
        private String imageUrl;
        private List<String> imagePosition;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public List<String> getImagePosition() {
            return imagePosition;
        }

        public void setImagePosition(List<String> imagePosition) {
            this.imagePosition = imagePosition;
        }
    }
}
