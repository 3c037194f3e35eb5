package com.brisatix.weex;

import static org.junit.Assert.assertEquals;

import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Weex manager's script-side events: a callback added for an event name gets each message
 * dispatched under that name, and stays for the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class WeexManagerTest {

    @Test
    public void dispatchedEventReachesTheCallbackAddedForIt() {
        List<Object> received = new ArrayList<>();
        WeexManager.addJsCallback("order-page", "OnOrderPaid", new JSCallback() {
            @Override
            public void invoke(Object data) {
                received.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                received.add(data);
            }
        });

        WeexManager.dispatchEvent("OnOrderPaid", "{\"amount\":\"12.50\"}");
        WeexManager.dispatchEvent("OnOrderPaid", "{\"amount\":\"3.00\"}");
        assertEquals(Arrays.asList("{\"amount\":\"12.50\"}", "{\"amount\":\"3.00\"}"), received);
    }
}
