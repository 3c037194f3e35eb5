/*
 * Loads a feedback list from the complaint repository and hands it to the presenter's callback.
 * The caller wraps its query parameters in a FeedbackListRequest. executeUseCase pulls the map
 * back out and subscribes to the repository call through a LoadingObserver tied to the loading
 * view and the state layout. It wraps each emitted list in a FeedbackListResponse before passing
 * it to onSuccess.
 */
package app.presenter;

import com.brisatix.rennevel.ui.service.complaint.domain.model.FeedBack;
import com.brisatix.rennevel.ui.service.complaint.domain.model.FeedbackList;

import java.util.Map;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.complaint.ComplaintRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class FeedbackListPresenter extends LoadingPresenter<FeedbackListPresenter.FeedbackListRequest, FeedbackListPresenter.FeedbackListResponse> {

  public FeedbackListPresenter(LoadingView loadingView,
      StateLayout pullLayout) {
    super(loadingView, pullLayout);
  }

  /**
   * The observer gets both the loading view and the state view, so the base observer can drive the
   * state layout as well as the loading indicator. Only onNext is overridden, so every other event
   * is handled by LoadingObserver's own methods.
   */
  @Override
  public void executeUseCase(FeedbackListRequest requestValues) {
    ComplaintRepository.getInstance().getFeedbackList(FeedbackListRequest.getQueryMap(requestValues))
            .subscribe(new LoadingObserver<FeedbackList<FeedBack>>(this, getLoadingView(), getStateView()) {
              @Override
              public void onNext(FeedbackList<FeedBack> data) {
                FeedbackListPresenter.this.getCallback().onSuccess(new FeedbackListResponse(data));
              }
            });
  }

  public static class FeedbackListRequest implements UseCase.RequestValues {

    public Map<String, Object> queryMap;

    public FeedbackListRequest(Map<String, Object> queryMap) {
      this.queryMap = queryMap;
    }

    /**
     * Returns the stored map as a raw Map type, which executeUseCase passes straight to
     * getFeedbackList.
     */
    public static Map getQueryMap(FeedbackListRequest requestValues) {
      return requestValues.queryMap;
    }
  }

  public static class FeedbackListResponse implements UseCase.ResponseValues {

    public FeedbackList<FeedBack> feedbackList;

    public FeedbackListResponse(FeedbackList<FeedBack> feedbackList) {
      this.feedbackList = feedbackList;
    }

    public FeedbackList<FeedBack> getFeedbackList() {
      return feedbackList;
    }
  }
}
