/*
 * Builds AppActivity with the test server from AppTestBase running, waits for a user id, logs
 * game_start, checks that it uploads, and checks that the id is "u1".
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import apptest.AppHarness;
import apptest.AppTestBase;

import com.zaltavik.sdk.ALYAnalysis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    @Test
    public void startGetsUserIdAndUploadsEvents() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppHarness.await("user id", () -> ALYAnalysis.getUserId() != null);
        ALYAnalysis.log("game_start", "level1");
        AppHarness.await("uploaded event", () -> server.getEvents().stream().anyMatch(e -> "game_start".equals(e.optString("key"))));
        assertEquals("u1", ALYAnalysis.getUserId());
    }
}
