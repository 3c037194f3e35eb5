/*
 * Submits user feedback together with the session's group or merchant identity and device details.
 * executeUseCase reads the current user from UserSessionCache and chooses which serial and name to
 * send. It then calls saveFeedback with the request's content, images and phone, plus brand, OS
 * version and model from DeviceUtils. A LoadingObserver drives the loading view, and any emitted
 * value is reported as an empty FeedbackSubmitDone because the response body is not read.
 */
package app.presenter;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.complaint.ComplaintRepository;
import app.image.gif.DeviceUtils;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class FeedbackSubmitPresenter extends LoadingPresenter<FeedbackSubmitPresenter.FeedbackSubmitRequest, FeedbackSubmitPresenter.FeedbackSubmitDone> {

  public FeedbackSubmitPresenter(LoadingView loadingView) {
    super(loadingView);
  }

  @Override
  public void executeUseCase(FeedbackSubmitRequest requestValues) {
    // Needs a cached user, since the result is dereferenced directly below.
    User user = UserSessionCache.getInstance().getUser();
    String group_sn;
    String group_name;
    // A group super admin whose group is set sends the group's serial and name. Everyone else,
    // including a super admin whose group is null, sends the merchant's.
    if (user.isGroupSuperAdmin() && user.group != null) {
      group_sn = user.group.group_sn;
      group_name = user.group.group_name;
    } else {
      group_sn = user.merchant.sn;
      group_name = user.merchant.name;
    }

    // Argument order matters: the two identity fields, then the three request fields, then brand,
    // Android version and model.
    ComplaintRepository.getInstance()
            .saveFeedback(group_sn, group_name,
                    FeedbackSubmitRequest.getContent(requestValues),
                    FeedbackSubmitRequest.getImages(requestValues),
                    FeedbackSubmitRequest.getPhone(requestValues),
                    DeviceUtils.getBrand(),
                    DeviceUtils.getAndroidVersion(),
                    DeviceUtils.getModel())
            .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
              @Override
              public void onNext(Object data) {
                FeedbackSubmitPresenter.this.getCallback().onSuccess(new FeedbackSubmitDone());
              }
            });
  }

  public static class FeedbackSubmitRequest implements UseCase.RequestValues {

    public final String content;
    public final String images;
    public final String phone;

    public FeedbackSubmitRequest(String content, String images, String phone) {
      this.content = content;
      this.images = images;
      this.phone = phone;
    }

    public static String getContent(FeedbackSubmitRequest requestValues) {
      return requestValues.content;
    }

    public static String getImages(FeedbackSubmitRequest requestValues) {
      return requestValues.images;
    }

    public static String getPhone(FeedbackSubmitRequest requestValues) {
      return requestValues.phone;
    }
  }

  /**
   * Carries no data; reaching onSuccess is the whole signal that the save went through.
   */
  public static class FeedbackSubmitDone implements UseCase.ResponseValues {

  }
}
