package app.weex.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brisatix.weex.model.WeexResponse;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the Weex bridge table that the start task fills: only public static @JSMethod
 * methods whose first parameter is the page host are taken, a name is called in the forms that
 * the Weex modules use, and an unknown name is answered with an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeexModuleRegistryTest {

    public static class EchoAdapter implements IWXObject {
        @JSMethod
        public static void echoForRegistryTest(WeexPageHost host, Object value, JSCallback callback) {
            callback.invoke(WeexResponse.data(value));
        }

        @JSMethod
        public static void withoutHostForRegistryTest(Object value) {
        }
    }

    private static class Recorder implements JSCallback {
        final List<Object> values = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            values.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            values.add(data);
        }
    }

    @Test
    public void registeredMethodIsCalledByNameWithHostValueAndCallback() {
        WeexModuleRegistry.register(EchoAdapter.class);
        assertTrue(WeexModuleRegistry.hasHandler("echoForRegistryTest"));
        assertFalse(WeexModuleRegistry.hasHandler("withoutHostForRegistryTest"));

        Recorder callback = new Recorder();
        WeexModuleRegistry.callWithParams("echoForRegistryTest", null, "hello", callback);
        assertEquals("hello", ((WeexResponse) callback.values.get(0)).getData());
    }

    @Test
    public void unknownNameIsAnsweredWithAnError() {
        Recorder callback = new Recorder();
        Object result = WeexModuleRegistry.callWithCallback("noSuchMethodForRegistryTest", null, callback);
        assertEquals("noSuchMethodForRegistryTest未找到", result);
        WeexResponse answer = (WeexResponse) callback.values.get(0);
        assertNull(answer.getData());
        assertEquals("noSuchMethodForRegistryTest未找到", answer.getError());
    }
}
