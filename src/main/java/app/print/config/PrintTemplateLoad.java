/*
 * Loads print templates by key and type. The constructor of PrintTemplateRequest puts both values
 * in an immutable parameter map, PosDeviceRepository.getPrintTemplate is called with it, and the
 * returned map of BasePrintTemplate is passed to the use case callback. No scheduler switch is
 * made here, so delivery follows the repository's stream.
 */
package app.print.config;

import com.google.common.collect.ImmutableMap;
import com.brisatix.rennevel.pos.controller.model.BasePrintTemplate;

import java.util.Map;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import pos.device.PosDeviceRepository;

public class PrintTemplateLoad extends LoadingPresenter<PrintTemplateLoad.PrintTemplateRequest, PrintTemplateLoad.PrintTemplateResponse>{
    @Override
    public void execute(PrintTemplateRequest requestValues) {
        // Each emitted map produces one PrintTemplateResponse that wraps the same map object.
        PosDeviceRepository.getInstance().getPrintTemplate(PrintTemplateRequest.getRequestParams(requestValues)).subscribe(new LoadingObserver<Map<String, BasePrintTemplate>>(this) {
           @Override
           public void onNext(Map<String, BasePrintTemplate> config) {
               getUseCaseCallback().onSuccess(new PrintTemplateResponse(config));
           }
        });
    }

    public static class PrintTemplateResponse implements UseCase.ResponseValues{
        public Map<String, BasePrintTemplate> templateMap;
        public PrintTemplateResponse(Map<String, BasePrintTemplate> templateMap){
            this.templateMap = templateMap;
        }

        public Map<String, BasePrintTemplate> getTemplateMap(){
            return templateMap;
        }
    }

    public static class PrintTemplateRequest implements UseCase.RequestValues{
        public Map<String,Object> requestParams;
        public PrintTemplateRequest(String key,String type){
            // ImmutableMap.of throws NullPointerException if key or type is null, so both must be
            // set before the request is built.
            requestParams = ImmutableMap.of("key", key,"type",type);
        }

        public static Map getRequestParams(PrintTemplateRequest requestValues) {
            return requestValues.requestParams;
        }
    }
}
