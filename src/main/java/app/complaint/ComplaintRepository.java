/*
 * Gives complaint code one shared entry point to ComplaintService network calls. getInstance
 * creates the repository on first use and returns that same object afterwards. The constructor
 * asks HttpClientManager for a ComplaintService once, and each public method forwards its
 * arguments to that service and wraps the resulting Observable with applyRetry, inherited from
 * RetryTransformer.
 */
package app.complaint;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.PopUpConfig;
import com.brisatix.rennevel.ui.service.complaint.domain.ComplaintService;
import com.brisatix.rennevel.ui.service.complaint.domain.model.FeedBack;
import com.brisatix.rennevel.ui.service.complaint.domain.model.FeedbackList;

import java.util.Map;

import io.reactivex.Observable;

public final class ComplaintRepository extends RetryTransformer {

    public static ComplaintRepository instance;
    public ComplaintService complaintService;


    public ComplaintRepository() {
        complaintService = HttpClientManager.getInstance().createService(ComplaintService.class);
    }

    /**
     * Builds a repository only while the static field is still null, so repeated calls reuse one
     * ComplaintService.
     */
    public static ComplaintRepository getInstance(){
        if(instance == null){
            instance = new ComplaintRepository();
        }
        return instance;
    }

    public Observable<FeedbackList<FeedBack>> getFeedbackList(Map<String,Object> queryMap){
        return applyRetry(complaintService.getFeedBack(queryMap));
    }

    public Observable<PopUpConfig> getPopUpConfig(){
        return applyRetry(complaintService.getPopUpConfig());
    }

    /**
     * Arguments reach saveFeedBack in the order they are declared; nothing is checked or defaulted
     * here.
     */
    public Observable<Object> saveFeedback(String merchantSn, String merchantName, String content, String images,
                                           String phone, String phoneBrand, String phoneSystem, String phoneModel){
        return applyRetry(complaintService.saveFeedBack(merchantSn, merchantName, content, images, phone, phoneBrand, phoneSystem, phoneModel));
    }

}
