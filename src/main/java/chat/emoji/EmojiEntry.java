/*
 * Mutable pairing of an emoji's text label with the key of its picture, built by EmojiManager when
 * it reads the emoji JSON.
 */
package chat.emoji;

public class EmojiEntry {

    public String pic;

    public String label;

    public EmojiEntry(String label, String pic) {
        this.label = label;
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public String getLabel() {
        return label;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
