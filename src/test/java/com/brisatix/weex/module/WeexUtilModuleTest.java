package com.brisatix.weex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;




import org.junit.Test;
import org.junit.runner.RunWith;

import server.BackendServerRunner;

/**
 * The page's wsUtil module (assets/weex_plugin) called as a Weex page calls it, on the page opened
 * through /page/weexcontainer: what its aes256Encrypt gives, its aes256Decrypt turns back into the
 * text; a blank iv is answered with an empty text by the module's own check.
 */
@RunWith(BackendServerRunner.class)
public class WeexUtilModuleTest {

    @Test
    public void aesTextEncryptedByThePageDecryptsBackAndABlankIvGivesNothing() throws InterruptedException {
        WeexUtilModule util = (WeexUtilModule) WeexWorkflowModuleTest.openPage().getWeexInstance().getModule("wsUtil");
        String key = "0123456789abcdef0123456789abcdef";
        String iv = "fedcba9876543210";
        String sealed = util.aes256Encrypt("order 12.50 x2", key, iv);
        assertNotEquals("order 12.50 x2", sealed);
        assertEquals("order 12.50 x2", util.aes256Decrypt(sealed, key, iv));
        assertEquals("", util.aes256Encrypt("order 12.50 x2", key, " "));
    }
}
