/*
 * Forwards a tab style change from bridge parameters onto the RxBus as an EventTabStyleChange. The
 * instance id comes from the parameters, not from the host, and missing values are posted as null.
 */
package app.bridge2;

import com.brisatix.rennevel.events.EventTabStyleChange;
import com.brisatix.util.rx.RxBus;

import java.util.Map;

import app.bridge.ActivityHost;
import plugin.EventSender;

public class TabStyleModule implements EventSender {

    @Override
    public void sendEvent(ActivityHost wsModule, Map<String, Object> parameters) {
        String icon = (String) parameters.get("icon");
        String title = (String) parameters.get("title");
        String instanceId = (String) parameters.get("instanceId");
        RxBus.getDefault().post(new EventTabStyleChange()
                .setIcon(icon)
                .setTitle(title)
                .setInstanceId(instanceId));
    }
}
