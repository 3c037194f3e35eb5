/*
 * Holds the role list for the add-staff form in live data kept by a ViewModel across configuration
 * changes. loadRoles runs the role request on the main use-case handler, and only a successful
 * response posts the list that AddFragment observes.
 */
package com.brisatix.rennevel.ui.staff.add;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.http.model.UserRole;

import app.base.usecase.ErrorHandlingObserver;
import app.request.GetUserRolesUseCase;
import app.network.UseCaseHandler;

import java.util.List;

public class AddViewModel extends ViewModel {
    public MutableLiveData<List<UserRole>> roles = new MutableLiveData<>();

    public MutableLiveData<List<UserRole>> getRolesLiveData() {
        return roles;
    }

    public void loadRoles() {
        UseCaseHandler.getMainInstance().execute(new GetUserRolesUseCase(), new GetUserRolesUseCase.RequestValues(),
                new ErrorHandlingObserver<GetUserRolesUseCase.Response>() {
                    @Override
                    public void onSuccess(GetUserRolesUseCase.Response response) {
                        // postValue works from any thread, and observers receive the list on the
                        // main thread.
                        roles.postValue(response.getUserRoles());
                    }
                });
    }
}
