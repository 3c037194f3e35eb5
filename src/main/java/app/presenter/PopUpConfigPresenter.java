/*
 * Fetches the pop-up configuration from the complaint repository and delivers it to the callback
 * as a PopUpConfigResponse. The request type is empty because the call takes no parameters.
 * Calling applyConfig on the response then writes the config into AppRatePopUp's static fields and
 * asks Glide to preload the score image.
 */
package app.presenter;

import com.bumptech.glide.Glide;
import com.brisatix.rennevel.data.model.PopUpConfig;
import com.brisatix.util.app.BaseApplication;

import java.util.List;

import app.apprate.AppRatePopUp;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.complaint.ComplaintRepository;
import app.network.UseCase;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PopUpConfigPresenter extends LoadingPresenter<PopUpConfigPresenter.PopUpConfigRequest, PopUpConfigPresenter.PopUpConfigResponse> {

  @Override
  public void executeUseCase(PopUpConfigRequest requestValues) {
    // observeOn moves delivery to the Android main thread, so the callback can touch views
    // directly.
    ComplaintRepository.getInstance()
            .getPopUpConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LoadingObserver<PopUpConfig>(this, getLoadingView()) {
              @Override
              public void onNext(PopUpConfig popUpConfig) {
                PopUpConfigPresenter.this.getCallback().onSuccess(new PopUpConfigResponse(popUpConfig));
              }
            });
  }

  public static class PopUpConfigRequest implements UseCase.RequestValues {

  }
  public static class PopUpConfigResponse implements UseCase.ResponseValues {

    public final PopUpConfig popUpConfig;

    public PopUpConfigResponse(PopUpConfig popUpConfig) {
      this.popUpConfig = popUpConfig;
    }

    public PopUpConfig getPopUpConfig() {
      return popUpConfig;
    }

    /**
     * Changes shared static state: it replaces AppRatePopUp.popUpConfig and stores each page
     * config under its name in AppRatePopUp.pageConfigs.
     */
    public void applyConfig() {
      AppRatePopUp.popUpConfig = popUpConfig;
      List<PopUpConfig.PageConfig> pageConfigs = popUpConfig.getPageConfigs();
      // A null page list is skipped, but the global config and its score image are still used
      // below.
      if (pageConfigs != null) {
        for (PopUpConfig.PageConfig pageConfig : pageConfigs) {
          AppRatePopUp.pageConfigs.put(pageConfig.getName(), pageConfig);
        }
      }

      //顺便加载下score_image图片
      Glide.with(BaseApplication.getInstance()).load(popUpConfig.getGlobalConfig().getScore_image()).preload();
    }
  }
}
