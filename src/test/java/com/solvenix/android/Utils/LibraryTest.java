/*
 * Checks that Library logs each paid impression with its value in currency units and its ad unit,
 * and that daily revenue builds up in the TroasCache preference until the total is big enough to
 * log one event, after which the cache is zeroed.
 */
package com.solvenix.android.Utils;

import static com.google.firebase.analytics.FirebaseAnalytics.loggedEvents;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.CreateSDKApplication;
import com.google.android.gms.ads.AdValue;
import com.solvenix.android.host.HostTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LibraryTest extends HostTestBase {

    @Test
    public void impressionsLoggedAndDailyRevenueAtOneCent() {
        // loggedEvents is static, so earlier tests' events are cleared first; indexes below then
        // count from this test.
        loggedEvents.clear();
        Library library = new Library(RuntimeEnvironment.getApplication());
        library.Paid_Ad_Impression(new AdValue(1, "USD", 4000), "unit-1");
        Bundle impression = loggedEvents.get(0).second;
        assertEquals("paid_ad_impression", loggedEvents.get(0).first);
        // 4000 micros / 1,000,000 = 0.004.
        assertEquals(0.004, impression.getDouble("value"), 1e-9);
        assertEquals("unit-1", impression.getString("adunitid"));

        library.Daily_Ads_Revenue(new AdValue(1, "USD", 4000));
        library.Daily_Ads_Revenue(new AdValue(1, "USD", 4000));
        assertEquals(0.008f, CreateSDKApplication.sharedPref.getFloat("TroasCache", -1), 1e-6);
        assertEquals(1, loggedEvents.size());
        // 0.008 + 0.003 = 0.011 gets logged, while 0.008 was held back.
        library.Daily_Ads_Revenue(new AdValue(1, "USD", 3000));
        assertEquals("Daily_Ads_Revenue", loggedEvents.get(1).first);
        assertEquals(0.011, loggedEvents.get(1).second.getDouble("value"), 1e-6);
        assertEquals(0f, CreateSDKApplication.sharedPref.getFloat("TroasCache", -1), 0);
    }
}
