package model;

/** One language of the voice broadcast on the language screen: its name, code and whether it is in use. */
public class AudioLanguage {
    private final String name;
    private final String code;
    private boolean selected;

    public AudioLanguage(String name, String code, boolean selected) {
        this.name = name;
        this.code = code;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
