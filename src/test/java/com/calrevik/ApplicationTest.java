/*
 * Robolectric test that boots OwayApplication. It checks that the static instance is the running
 * app and that the component returns the same AppDataManager on repeated calls.
 */
package com.calrevik;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calrevik.data.AppDataManager;
import com.calrevik.data.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void applicationStartsAndItsComponentHandsOutOneDataManager() {
        OwayApplication app = (OwayApplication) RuntimeEnvironment.getApplication();
        assertSame(app, OwayApplication.getInstance());
        DataManager dataManager = app.getComponent().getDataManager();
        assertTrue(dataManager instanceof AppDataManager);
        // assertSame, not assertEquals, because two calls must return one object rather than two
        // equal ones.
        assertSame(dataManager, app.getComponent().getDataManager());
    }
}
