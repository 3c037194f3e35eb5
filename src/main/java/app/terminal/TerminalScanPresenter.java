/*
 * Handles scanned codes for the terminal scan screen. onActivityResult decodes a code from a
 * picture chosen under request 10006 and passes the first hit to the view. handleScanResult
 * dispatches scanned text in a fixed order: local weex routes, then URL forms (remote weex debug,
 * router URLs with or without page data, token requests), then, in non-production builds with log
 * collection on, the log devtool switch. Anything else goes to viewModel.loadJumpUrl. Because
 * content can match several tests, the first match wins. Most branches close the view right away,
 * but openPage closes it only from its callbacks.
 */
package app.terminal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.weltanix.logkit.LogKit;
import com.brisatix.rennevel.ui.main.scan.TerminalScanFragment;
import com.brisatix.rennevel.ui.main.scan.TerminalScanViewModel;
import com.brisatix.http.HttpEnv;
import com.brisatix.service.data.model.UserData;
import com.brisatix.util.http.UrlUtil;
import com.brisatix.weex.WeexManager;

import config.SessionStore;
import album.AlbumPicker;
import app.base.usecase.ActivityPresenter;
import app.config4.EnvConfig;
import app.dialog.SingleButtonDialog;
import app.http.HttpClientManager;
import image.AssetPathResolver;
import app.network.UseCase;
import app.network.UseCaseHandler;
import app.request.GetPageDataUseCase;
import app.request.SugarLoginUseCase;
import router.Router;
import toast.ToastUtils;
import urls.ParsedUrl;

import diagnostics.DiagnosticSwitches;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalScanPresenter extends ActivityPresenter<TerminalScanFragment> {
    public TerminalScanViewModel viewModel;

    public TerminalScanPresenter(TerminalScanFragment controller) {
        super(controller);
        viewModel = controller.getViewModelProvider().get(TerminalScanViewModel.class);
    }


    /**
     * Only a RESULT_OK result for request 10006 is processed; the first selected path is decoded
     * in photo mode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别所选图片中的二维码/条形码
        if (requestCode == 10006) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    List<String> select = AlbumPicker.getSelectedPaths(data);
                    HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(getContext(), AssetPathResolver.loadBitmap(select.get(0)),
                            new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                    // The first result must exist and carry a non-empty original value. Otherwise
                    // the "no code found" dialog is shown.
                    if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                        getView().onScanResult(hmsScans[0]);
                    } else {
                        SingleButtonDialog dialog = new SingleButtonDialog(getContext());
                        dialog.setConfirmButton("", (v) -> dialog.dismiss())
                                .setMessage("照片中未发现二维码/条形码").show();
                    }
                } catch (Exception e) {
                    // Any failure shows the same dialog as a picture with no code, including an
                    // empty selection failing on get(0) or a bitmap that cannot be loaded.
                    e.printStackTrace();
                    SingleButtonDialog dialog = new SingleButtonDialog(getContext());
                    dialog.setConfirmButton("", (v) -> dialog.dismiss())
                            .setMessage("照片中未发现二维码/条形码").show();
                }
            }
        }
    }

    /**
     * Fetches page data for the URL's path and params, then opens content with that data. The view
     * is closed on both success and error, so on error nothing is opened.
     */
    public void openPage(final String content, final ParsedUrl parsedUrl) {
        UseCaseHandler.getMainInstance().execute(new GetPageDataUseCase(), new GetPageDataUseCase.RequestValues(parsedUrl.getPath(), parsedUrl.params.get(""), parsedUrl.params.get("pageName")), new UseCase.UseCaseCallback<GetPageDataUseCase.Response>() {


            @Override
            public void onSuccess(GetPageDataUseCase.Response response) {
                Router.getInstance().openWithPageData(getContext(), content, response.getPageData());
                getView().finish();
            }

            @Override
            public void onError(Throwable t) {
                getView().finish();
            }
        });
    }

   public void handleScanResult(String content,int scanType){
       if (content.contains("wsweex://local") && content.contains(""))
       {
           Router.getInstance().build(content).navigate(getContext());
           getView().finish();
           return;
       }
       if (UrlUtil.isUrl(content))
       {
           ParsedUrl parsedUrl = new ParsedUrl(content);
           if (parsedUrl.isWeexUrl() && parsedUrl.isRemoteDebug())
           {
               WeexManager.applyRemoteDebug(parsedUrl);
               getView().finish();
               return;
           }
           // Router URLs always stop here. With "hasPageData=1", closing the view is left to
           // openPage's callbacks.
           if (parsedUrl.isRouterUrl())
           {
               if (content.contains("hasPageData=1")) {
                   openPage(content, parsedUrl);
               }
               else {
                   Router.getInstance().open(getContext(),content);
                   getView().finish();
               }
               return;
           }
           // The view closes right after the token request starts, without waiting for its result.
           if (content.contains("where=getToken"))
           {
               requestToken(content);
               getView().finish();
               return;
           }
       }
       // The log devtool switch is honoured only in non-production builds with log collection
       // enabled.
       if (EnvConfig.nonProduction && DiagnosticSwitches.getInstance().isLogCollectSet())   {
           if (content.contains("local_server=true")) {
               try {
                   Uri uri = Uri.parse(content);
                   // The devtool URL comes from the "_log_devtool" query parameter and the badge
                   // from "mark".
                   final String url = uri.getQueryParameter("_log_devtool");
                   String badge = uri.getQueryParameter("mark");
                   LogKit.getInstance().startDevTool(getContext().getApplicationContext(), url, badge);
                   Map userMacro = new HashMap<>(8);
                   UserData data = SessionStore.getInstance().getUserData();
                   userMacro.put("userId", data.getUserId());
                   userMacro.put("", data.getUc_user_id());
                   userMacro.put("merchantId", data.getMerchantId());
                   userMacro.put("merchantSn", data.getMerchantSn());
                   userMacro.put("merchantUserId", data.getMerchant_user_id());
                   userMacro.put("role", data.getRole());
                   userMacro.put("cellphone", data.getCellphone());
                   LogKit.getInstance().setUserInfo(userMacro);
                   // Logging is turned off before the HTTP client is recreated.
                   HttpEnv.logEnabled = false;
                   HttpClientManager.getInstance().recreate();
                   getView().finish();
               } catch (Exception e) {
                   e.printStackTrace();
               }
               // This return runs even after an exception, so "local_server=true" content never
               // reaches loadJumpUrl.
               return;
           }
           if (content.contains("local_server=false")) {
               getView().finish();
               return;
           }
       }
       // Fallback for all other content, including URLs that matched none of the cases above.
       viewModel.loadJumpUrl(content, scanType);
   }

    public void requestToken(String content) {
        // Starts the token request for the scanned content. Success shows a toast and errors are
        // ignored.
        UseCaseHandler.getMainInstance().execute(new SugarLoginUseCase(), new SugarLoginUseCase.RequestValues(content), new UseCase.UseCaseCallback<SugarLoginUseCase.Response>() {
            @Override
            public void onSuccess(SugarLoginUseCase.Response response) {
                ToastUtils.show("");
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
