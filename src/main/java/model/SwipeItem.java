package model;

import java.io.Serializable;

/** One page of a swipe banner: the image it shows. */
public class SwipeItem implements Serializable {
    public String image;

    public String getImage() {
        return image;
    }
}
