/*
 * Generic page wrapper holding the total count plus the returned items, used as getFeedBack's
 * response type.
 */
package com.brisatix.rennevel.ui.service.complaint.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FeedbackList<T> implements IBean {

    private int total;
    private List<T> feedbacks;
}
