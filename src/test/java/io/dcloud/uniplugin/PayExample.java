/*
 * Runs the module's pay call once under Robolectric, with the pay data taken from the payData
 * system property, and prints whatever the callback receives.
 */
package io.dcloud.uniplugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.feature.uniapp.UniSDKInstance;

// Plays the uni-app runtime.
@RunWith(RobolectricTestRunner.class)
public class PayExample {
    @Test
    public void pay() {
        YLPayModule module = new YLPayModule();
        module.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());
        // If payData is not set, System.getProperty gives null, and that null goes straight into
        // pay.
        module.pay(System.getProperty("payData"), data -> System.out.println("callback: " + data));
    }
}
