/*
 * A presenter for the complaint record fragment that adds nothing to ActivityPresenter beyond
 * binding that controller type.
 */
package complaint;

import com.brisatix.rennevel.ui.service.complaint.record.ComplaintRecordFragment;

import app.base.usecase.ActivityPresenter;

public class ComplaintRecordPresenter extends ActivityPresenter<ComplaintRecordFragment> {

    public ComplaintRecordPresenter(ComplaintRecordFragment controller) {
        super(controller);
    }

}
