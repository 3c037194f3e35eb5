/*
 * Wraps the legacy android.text.ClipboardManager, taken from the context's clipboard system
 * service, to write clipboard text, read it, or measure its length. Each method looks the service
 * up again and quietly does nothing, or returns an empty result, when the service is null.
 * setText, copy and copyText all delegate to setClipboardText.
 */
package app.util2;

import android.content.Context;
import android.text.ClipboardManager;

/**
 * 剪切工具
 */
public class ClipboardUtils {

    /**
     * 设置剪贴板内容
     * @param context 上下文
     * @param text 剪贴板值
     */
    @SuppressWarnings("deprecation")
    public static final void setClipboardText(Context context, CharSequence text){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard != null){
            clipboard.setText(text);
        }
    }

    /**
     * 描述：获取剪切板文本的长度
     * @param context 上下文
     * @return 剪切板文本长度
     */
    @SuppressWarnings("deprecation")
    public static final int getClipboardTextLength(Context context){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = null;
        if(clipboard != null){
            text = clipboard.getText();
        }

        // A missing service and an empty clipboard both give 0, so callers cannot tell those two
        // cases apart.
        return text != null? text.length(): 0;
    }

    public static void setText(Context context, CharSequence text) {
        setClipboardText(context, text);
    }

    public static void copy(Context context, CharSequence text) {
        setClipboardText(context, text);
    }

    public static void copyText(Context context, CharSequence text) {
        setClipboardText(context, text);
    }

    /** The clipboard text, "" when there is none. */
    @SuppressWarnings("deprecation")
    public static String getText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service is treated the same as an empty clipboard and also ends as
        // "".
        CharSequence text = clipboard == null ? null : clipboard.getText();
        return text == null ? "" : text.toString();
    }
}
