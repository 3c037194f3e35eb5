/*
 * Text message attachment that carries a single highlight string and link, plus lists of Highlight
 * entries for highlights and links. The nested Highlight bean holds a type, the marked text and
 * its link.
 */
package com.brisatix.rennevel.im.msg.attachment;

import com.brisatix.util.model.BrisatixBean;

import java.util.List;
import java.util.Objects;

public class TextAttachment extends MsgAttachment {

    public String highlight;

    /**
     * 链接
     */
    public String link;

    public List<Highlight> highlights;

    public List<Highlight> links;

    @Override
    public String toJson(boolean send) {
        return null;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public List<Highlight> getHighlights() {
        return highlights;
    }

    public void setHighlights(List<Highlight> highlights) {
        this.highlights = highlights;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<Highlight> getLinks() {
        return links;
    }

    public void setLinks(List<Highlight> links) {
        this.links = links;
    }

    public static class Highlight extends BrisatixBean {

        /**
         * Defaults to 1 when the no-argument constructor is used; the three-argument constructor
         * overwrites it.
         */
        public int type = 1;

        public String highlight;

        public String link;

        public Highlight() {
        }

        public Highlight(int type, String highlight, String link) {
            this.type = type;
            this.highlight = highlight;
            this.link = link;
        }

        public String getHighlight() {
            return highlight;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setHighlight(String highlight) {
            this.highlight = highlight;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * Equality compares only the highlight text, so type and link are ignored. Two entries
         * with text "abc" and links "a" and "b" are equal, and a HashSet of them keeps just one.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Highlight highlight1 = (Highlight) o;
            return Objects.equals(highlight, highlight1.highlight);
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, so equal entries share a hash; a
            // null highlight is allowed.
            return Objects.hash(highlight);
        }
    }
}
