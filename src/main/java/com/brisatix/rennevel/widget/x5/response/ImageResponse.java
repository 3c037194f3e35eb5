package com.brisatix.rennevel.widget.x5.response;

import java.util.List;

/**
 * Data of an image upload result sent to a web page: the uploaded image URLs (an empty string for
 * each image that failed) and, when the page asked for it, where the photos were taken.
 */
public class ImageResponse {
    private List<String> images;
    private double longitude;
    private double latitude;

    public ImageResponse(List<String> images) {
        this.images = images;
    }

    public ImageResponse(List<String> images, double longitude, double latitude) {
        this.images = images;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public List<String> getImages() {
        return images;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
