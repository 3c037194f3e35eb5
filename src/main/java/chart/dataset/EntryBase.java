package chart.dataset;

import android.graphics.drawable.Drawable;

/**
 * Base class for chart entries.
 */
public abstract class EntryBase {

    /**
     * the value of this entry
     */
    public float value = 0f;

    /**
     * optional spot for additional data this Entry represents
     */
    public Object data = null;

    /**
     * Optional icon image
     */
    public Drawable icon = null;


    /**
     * Constructor.
     */
    public EntryBase() {
    }

    /**
     * Constructor.
     *
     * @param value
     */
    public EntryBase(float value) {
        // With the no-argument constructor, value stays 0 and icon and data stay null.
        this.value = value;
    }

    /**
     * Constructor.
     *
     * @param value
     * @param data  Spot for additional data this Entry represents.
     */
    public EntryBase(float value, Object data) {
        // Chains to the value constructor, then sets data; icon stays null.
        this(value);
        this.data = data;
    }

    /**
     * Constructor.
     *
     * @param value
     * @param icon  icon image
     */
    public EntryBase(float value, Drawable icon) {
        // Chains to the value constructor, then sets icon; data stays null.
        this(value);
        this.icon = icon;
    }

    /**
     * Constructor.
     *
     * @param value
     * @param icon  icon image
     * @param data  Spot for additional data this Entry represents.
     */
    public EntryBase(float value, Drawable icon, Object data) {
        // Sets both optional fields, either of which may be null.
        this(value);
        this.icon = icon;
        this.data = data;

    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * Returns the data object this Entry represents.
     *
     * @return
     */
    public Object getData() {
        // Null unless data was given to a constructor or set through setData.
        return data;
    }

    /**
     * Sets the data object this Entry represents.
     *
     * @param data
     */
    public void setData(Object data) {
        this.data = data;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
