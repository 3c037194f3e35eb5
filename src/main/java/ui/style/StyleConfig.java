/*
 * Data holder for one named style read from JSON by IconFontManager: maps from token names to
 * colours, floats and integer measures, plus an optional group of named dimensions. Fields are
 * public and also have plain getters and setters; nothing here validates or converts values.
 */
package ui.style;

import java.util.Map;

public class StyleConfig {

    /**
     * Values are colour strings; IconFontManager.getColor passes them to Color.parseColor, so each
     * must be in a form it accepts, such as #RRGGBB.
     */
    public Map<String, String> colorValues;

    public Map<String, Float> floatValues;

    /**
     * These integer maps hold raw numbers; no unit is attached or applied in this class.
     */
    public Map<String, Integer> elevations;

    public Map<String, Integer> sizes;

    public Map<String, Integer> paddings;

    public Map<String, Integer> margins;

    public Map<String, Integer> radii;

    /**
     * Becomes the key in IconFontManager.styles, so two configs with one name cannot coexist
     * there.
     */
    public String name;

    public StyleGroup group;

    /**
     * Width, height and radius of one named dimension, stored as plain ints with zero as the unset
     * value.
     */
    public static class StyleDimension {

        public int radius;

        public int height;

        public int width;

        public int getHeight() {
            return this.height;
        }

        public int getRadius() {
            return this.radius;
        }

        public int getWidth() {
            return this.width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    public static class StyleGroup {

        public String name;

        /**
         * Maps a dimension name to its StyleDimension; the map is stored and returned by
         * reference.
         */
        public Map<String, StyleDimension> dimensions;

        public Map<String, StyleDimension> getDimensions() {
            return this.dimensions;
        }

        public String getName() {
            return this.name;
        }

        public void setDimensions(Map<String, StyleDimension> dimensions) {
            this.dimensions = dimensions;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Getters hand out the live maps, so a caller that changes one changes the style for every
     * later reader.
     */
    public Map<String, Integer> getMargins() {
        return this.margins;
    }

    public Map<String, Integer> getRadii() {
        return this.radii;
    }

    public Map<String, Integer> getSizes() {
        return this.sizes;
    }

    public Map<String, Integer> getPaddings() {
        return this.paddings;
    }

    public Map<String, String> getColorValues() {
        return this.colorValues;
    }

    public Map<String, Integer> getElevations() {
        return this.elevations;
    }

    public Map<String, Float> getFloatValues() {
        return this.floatValues;
    }

    public String getName() {
        return this.name;
    }

    public StyleGroup getGroup() {
        return this.group;
    }

    public void setMargins(Map<String, Integer> margins) {
        this.margins = margins;
    }

    public void setRadii(Map<String, Integer> radii) {
        this.radii = radii;
    }

    public void setSizes(Map<String, Integer> sizes) {
        this.sizes = sizes;
    }

    public void setPaddings(Map<String, Integer> paddings) {
        this.paddings = paddings;
    }

    public void setColorValues(Map<String, String> colorValues) {
        this.colorValues = colorValues;
    }

    public void setElevations(Map<String, Integer> elevations) {
        this.elevations = elevations;
    }

    public void setFloatValues(Map<String, Float> floatValues) {
        this.floatValues = floatValues;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroup(StyleGroup group) {
        this.group = group;
    }
}
