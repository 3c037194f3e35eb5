package com.brisatix.rennevel.widget.webview.response;

/** The answer of a dialog (whether its ok button was tapped) or of an action sheet (the chosen item and its position). */
public class H5DialogResponse {
    public Boolean confirm;
    public String item;
    public Integer index;

    public H5DialogResponse(boolean confirm) {
        this.confirm = confirm;
    }

    public H5DialogResponse(String item, int index) {
        this.item = item;
        this.index = index;
    }
}
