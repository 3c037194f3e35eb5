/*
 * Sends a task id to PushRepository.updateVoicePush and subscribes with a LoadingObserver built
 * from the presenter alone, with no loading view passed. The result type carries no data.
 */
package app.request;

import api.PushRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

import com.brisatix.rennevel.data.model.base.BooleanResponse;

public class DeleteTaskUseCase extends LoadingPresenter<DeleteTaskUseCase.DeleteTaskRequest, DeleteTaskUseCase.DeleteTaskResult> {



    public static class DeleteTaskRequest implements UseCase.RequestValues {
        public String taskId;

        /**
         * The id is passed through unchanged; nothing here checks it for null or empty.
         */
        public DeleteTaskRequest(String taskId) {
            this.taskId = taskId;
        }

        public static String getTaskId(DeleteTaskRequest request) {
            return request.taskId;
        }

    }

    public static class DeleteTaskResult implements UseCase.ResponseValues{

    }


    @Override
    public void executeUseCase(DeleteTaskRequest requestValues) {
        PushRepository.getInstance()
                .updateVoicePush(DeleteTaskRequest.getTaskId(requestValues))
                .subscribe(new LoadingObserver<BooleanResponse>(this) {
                    @Override
                    public void onNext(BooleanResponse booleanResponse) {

                    }
                });
    }
}
