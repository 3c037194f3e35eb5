/*
 * Decides how a staff edit is saved. A changed role first shows a dialog warning that the account
 * will be logged out and must sign in again, and the save runs only on confirm. Otherwise a name
 * or store change saves at once, and no change just closes the activity. saveStaff sends a
 * BindStaffUseCase request through the main UseCaseHandler; on success it closes the activity and
 * posts a staff edit notification.
 */
package app.staff.edit;

import android.text.TextUtils;
import android.view.View;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.dialog.TwoButtonDialog;
import app.network.UseCaseHandler;
import app.staff3.BindStaffUseCase;
import app.weex.container.WeexNotificationManager;

import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.ui.staff.domain.model.Staff;
import com.brisatix.rennevel.ui.staff.edit.EditFragment;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class StaffEditPresenter extends ActivityPresenter<EditFragment> {

    public Store currentStore;

    public StaffEditPresenter(EditFragment controller) {
        super(controller);
    }

    public void confirmStaffEdit(List<String> storeIds, String staffName, String staffRoleId, Staff currentStaff) {
        // The role is compared first, so a role change always goes through the dialog even if the
        // name or stores also changed.
        boolean changedRole = !TextUtils.equals(staffRoleId, currentStaff.getRole_id());
        if (changedRole) {
            TwoButtonDialog dialog = new TwoButtonDialog(getContext());
            dialog.setMessage("确认后，该账号将立即退出登录，重新登录后获得最新权限")
                    .setConfirmButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitStaffEdit(StaffEditPresenter.this, currentStaff, staffName, staffRoleId, storeIds);
                        }
                    })
                    .show();
        } else {
            boolean changeName = !TextUtils.equals(staffName, currentStaff.getName());
            // A null list on either side counts as unchanged. Otherwise isEqualCollection compares
            // how often each id appears, regardless of order, so [a, b] against [b, a] is no
            // change while [a, a] against [a] is a change.
            boolean changeStore = !(storeIds == null
                    || currentStaff.getStore_ids() == null
                    || CollectionUtils.isEqualCollection(storeIds,
                    currentStaff.getStore_ids()));

            if (changeName || changeStore) {
                saveStaff(currentStaff, staffName, staffRoleId, storeIds);
            } else {
                // Nothing changed, so the screen closes without sending any request.
                getView().getActivityCompact().finish();
            }
        }
    }


    /**
     * Static bridge called from the dialog's confirm listener; the raw List is handed to saveStaff
     * unchanged.
     */
    public static void submitStaffEdit(StaffEditPresenter presenter, Staff currentStaff, String staffName, String staffRoleId, List storeIds) {
        presenter.saveStaff(currentStaff, staffName, staffRoleId, storeIds);
    }

    public final void saveStaff(Staff currentStaff, String staffName, String staffRoleId, List<String> storeIds) {
        UseCaseHandler.getMainInstance().execute(new BindStaffUseCase(getView().getLoadingView()),
                new BindStaffUseCase.BindStaffRequest(currentStaff.getOperator_id(), staffName, staffRoleId, storeIds),
                new ErrorHandlingObserver<BindStaffUseCase.BindStaffResult>() {
                    @Override
                    public void onSuccess(BindStaffUseCase.BindStaffResult response) {
                        // The activity closes first; the notification is posted only after a
                        // successful response.
                        StaffEditPresenter.this.getView().getActivityCompact().finish();
                        WeexNotificationManager.getInstance().postNotification("sqb.notification.staff.edit");
                    }
                });
    }

    public Store getCurrentStore() {
        return currentStore;
    }

    public void setCurrentStore(Store currentStore) {
        this.currentStore = currentStore;
    }
}
