/*
 * Loads service contact entries using a fixed key "app-contact-update" and type "list". Unlike the
 * push use cases, which use IoScheduler.ioScheduler(), it subscribes on
 * IoScheduler.backgroundScheduler(). Each emitted list goes to the callback inside a Response.
 * RequestValues holds nothing.
 */
package app.request;

import com.google.common.collect.ImmutableMap;
import com.brisatix.rennevel.http.model.ServiceContact;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import api.ConfigRepository;
import scheduler.IoScheduler;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class GetServiceContactsUseCase extends LoadingPresenter<GetServiceContactsUseCase.RequestValues, GetServiceContactsUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        ConfigRepository.getInstance().getServiceContact(ImmutableMap.of("key", "app-contact-update", "type", "list"))
                .subscribeOn(IoScheduler.backgroundScheduler())
                .subscribe(new LoadingObserver<List<ServiceContact>>(this) {
                    @Override
                    public void onNext(@NotNull List<ServiceContact> serviceContacts) {
                        getUseCaseCallback().onSuccess(new Response(serviceContacts));
                    }
                });
    }

    public static class Response implements UseCase.ResponseValues {

        /**
         * Final reference assigned once from the emitted list.
         */
        public final List<ServiceContact> serviceContacts;

        public Response(List<ServiceContact> serviceContacts) {
            this.serviceContacts = serviceContacts;
        }

        public List<ServiceContact> getServiceContacts() {
            return serviceContacts;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

    }
}
