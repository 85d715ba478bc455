package com.solvenix.android.host;

import android.provider.Settings;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The host's part for every test and for the run example: the media provider and the
 * MediaStore bitmap shadow that a phone would have, and the manifest's Picasso provider, which
 * Robolectric does not start by itself, and the device id every phone has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImagesMedia.class)
public abstract class HostTestBase {

    @Before
    public void installMediaStore() {
        Robolectric.setupContentProvider(MediaHostProvider.class, "media");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.solvenix.android.com.squareup.picasso");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // No promo server unless a test starts one: a closed port on this machine.
        System.setProperty("promo.base.url", "http://127.0.0.1:1/");
    }
}
