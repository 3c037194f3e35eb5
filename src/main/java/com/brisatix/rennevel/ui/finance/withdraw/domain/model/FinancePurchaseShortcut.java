/*
 * Lombok bean with chained setters that holds one dialog (title, text, and an optional left and
 * right button, each with its own show flag, label and destination string) and a separate finance
 * entry with its own show flag, text and destination.
 */
package com.brisatix.rennevel.ui.finance.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Data
public class FinancePurchaseShortcut implements IBean {

    /**
     * 弹窗
     */
    private boolean dialog_show;
    private String dialog_title;
    private String dialog_text;
    private boolean dialog_button_left_show;
    private String dialog_button_left_text;
    private String dialog_button_left_dest;
    private boolean dialog_button_right_show;
    private String dialog_button_right_text;
    private String dialog_button_right_dest;

    /**
     * The finance entry is set apart from the dialog fields; nothing in this class ties the two
     * together.
     */
    private boolean finance_show;
    private String finance_text;
    private String finance_dest;
}
