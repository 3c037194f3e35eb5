/*
 * Callbacks for an emoji being picked, with label and picture, or removed.
 */
package chat.emoji;

public interface EmojiListener {

    void onEmojiSelected(String label, String pic);

    void onEmojiRemoved(String pic);
}
