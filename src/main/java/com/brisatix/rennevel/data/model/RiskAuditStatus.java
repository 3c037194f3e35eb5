package com.brisatix.rennevel.data.model;

/**
 * The risk audit state of the merchant as the server reports it: where to go next, the tip or
 * dialog texts, the dialog type and button texts, and the audit status.
 */
public class RiskAuditStatus {
    /** The merchant has not uploaded the required material yet. */
    public static final int STATUS_NEED_UPLOAD = 1;
    /** The material was rejected and must be submitted again. */
    public static final int STATUS_NEED_AGAIN = 2;

    public String next_dest;
    public String title;
    public String body;
    public String dialog_title;
    public String dialog_body;
    public int dialog_type;
    public int status;
    public Text text;

    /** The texts of the left and right buttons. */
    public static class Text {
        public String left;
        public String right;

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }
    }

    public String getNextDest() {
        return next_dest;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getDialog_title() {
        return dialog_title;
    }

    public String getDialog_body() {
        return dialog_body;
    }

    public int getDialog_type() {
        return dialog_type;
    }

    public void setDialog_type(int dialog_type) {
        this.dialog_type = dialog_type;
    }

    public Text getText() {
        return text;
    }

    public boolean needUpload() {
        return status == STATUS_NEED_UPLOAD;
    }

    public boolean needAgain() {
        return status == STATUS_NEED_AGAIN;
    }
}
