/*
 * Checks that compiled resources are available in tests: the app name string loads, and
 * ResourceUtils maps a styleable attribute's name to the same id as R.styleable.
 */
package com.brisatix.rennevel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.resource.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void compiledResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Rennevel", app.getString(R.string.app_name));
    }

    @Test
    public void styleableAttributeFoundByName() {
        assertEquals(R.styleable.brisatix_leftText, ResourceUtils.getStyleableId("brisatix_leftText"));
    }
}
