/*
 * Builds a short text tip for a message from its type's send tip or from its content.
 */
package im.chat;

import com.brisatix.rennevel.im.db.model.IMMessage;

public class MessageTipUtil {

    public static ThreadLocal<String> threadTip = new ThreadLocal<>();

    public static String getMessageTip(final IMMessage message){

        String tip = message.getType().getSendMessageTip();

        // A non-empty type tip is bracketed, so Image gives [Image]; otherwise the content is
        // used, and null content becomes the text null through string concatenation.
        if (tip.length() > 0) {
            return "[" + tip + "]";
        } else {
            return "" + message.getContent();
        }
    }
}
