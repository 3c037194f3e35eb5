package pos.printservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.brisatix.posService.PosPrintServiceStandIn;
import com.brisatix.rennevel.pos.controller.BrisaTixPosLocalService;
import com.brisatix.rennevel.pos.controller.model.PrintResultResp;
import com.brisatix.rennevel.pos.controller.model.PrintTask;
import com.brisatix.rennevel.starttask.HttpPreStartTask;
import com.brisatix.service.config.ServiceEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config4.EnvConfig;
import app.http.HttpClientManager;
import dq.ConvertUtils;
import host.HostApplication;
import route.ResponseListener;
import server.BackendServerRunner;

/**
 * On a POS terminal the print service starts as the MQTT connect's route starts it
 * (PosServiceAgent.initService): BrisaTixPosLocalService binds the terminal's print service, which
 * reports its printer ready. An ESC bill of a push then goes through PrintTaskStrategy to the
 * terminal once, with the order number that the strategy reads from the bill; the same order again
 * is answered as a repeat ("01") and not printed.
 */
@RunWith(BackendServerRunner.class)
@Config(application = HostApplication.class)
public class PosPrintTaskTest {

    @Test
    public void escBillIsPrintedOnceThroughTheStrategyAndARepeatIsRefused() throws Exception {
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel("V2");
        // the start's settings that the host application (no start tasks) leaves out
        ServiceEnv.init(ServiceEnv.Env.DEBUG, EnvConfig.apiHost, null);
        new HttpPreStartTask(true).run();
        HttpClientManager.INSTANCE = null;
        Application app = RuntimeEnvironment.getApplication();
        PosPrintServiceStandIn terminal = new PosPrintServiceStandIn();
        Intent bind = new Intent().setPackage(BrisaTixPosLocalService.POS_PACKAGE).setAction(BrisaTixPosLocalService.POS_ACTION);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(BrisaTixPosLocalService.POS_PACKAGE, "PrintService"), terminal);

        PosServiceAgent agent = PosServiceAgent.getInstance();
        agent.initService("store-1", "SN0001");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BrisaTixPosLocalService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(BrisaTixPosLocalService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("00", agent.getPrinterStatus());

        byte[] bill = "\u001b@订单号: 7895000011112222\n合计: 13.50\n".getBytes("GB2312");
        PrintTask task = new PrintTask();
        task.setData(Base64.encodeToString(bill, Base64.NO_WRAP));
        task.setCopy(1);
        task.setOrder_id("7895000011112222");
        final List<PrintResultResp> results = new CopyOnWriteArrayList<>();
        ResponseListener<PrintResultResp> callback = new ResponseListener<PrintResultResp>() {
            @Override
            public void onResponse(PrintResultResp result) {
                results.add(result);
            }
        };
        agent.dispatchPrintTask("ESC_COMMAND_BILL", task, callback);
        agent.dispatchPrintTask("ESC_COMMAND_BILL", task, callback);

        assertEquals(1, terminal.printed.size());
        assertEquals("PRINTER_BY_ESC_COMMAND", terminal.printed.get(0).type);
        assertEquals(ConvertUtils.bytesToHex(bill), terminal.printed.get(0).data);
        assertEquals(2, results.size());
        assertEquals("00", results.get(0).getTask_result().getResult());
        assertEquals("7895000011112222", results.get(0).getTask_result().getOrder_sn());
        assertEquals("01", results.get(1).getTask_result().getResult());
    }
}
