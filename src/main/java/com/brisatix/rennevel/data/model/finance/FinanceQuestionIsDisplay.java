package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * Whether the finance questionnaire must be shown, with its dialog.
 */
@Data
public class FinanceQuestionIsDisplay implements IBean {
    private boolean requireDisplay;
    private String dialog_title;
    private String dialog_body;
    private String questionUrl;
}
