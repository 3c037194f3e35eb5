package model;

/** A language that payments can be spoken in: its shown name, its code and whether it is in use. */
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
