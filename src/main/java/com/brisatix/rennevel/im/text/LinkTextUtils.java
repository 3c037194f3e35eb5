package com.brisatix.rennevel.im.text;

import android.text.TextUtils;

import com.brisatix.rennevel.im.msg.attachment.TextAttachment;

import java.util.List;

/** Links of a chat text are shown as their label; copied text gets each label's link back. */
public class LinkTextUtils {

    public static String restoreLinks(String text, List<TextAttachment.Highlight> links) {
        if (text == null || links == null) {
            return text;
        }
        for (TextAttachment.Highlight link : links) {
            if (link != null && !TextUtils.isEmpty(link.getHighlight()) && !TextUtils.isEmpty(link.getLink())) {
                text = text.replace(link.getHighlight(), link.getLink());
            }
        }
        return text;
    }
}
