package com.zennenor.empoweredtls;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.zennenor.empoweredtls.service.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.LearningServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the job tests: one server stand-in for the test run (the app's Retrofit clients are
 * built once and keep the base URL they saw first), and the setting that points the app at it, as
 * WelcomeActivity applies it past the root check that stops it on this host.
 */
public final class StandIn {

    private static LearningServer server;

    private StandIn() {
    }

    public static synchronized LearningServer server() throws Exception {
        if (server == null) server = new LearningServer().start(0);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("myPreference", Context.MODE_PRIVATE).edit()
                .putString("baseUrl", server.url()).putString("profabUrl", server.url() + "/").putInt("selectedURL", 1).commit();
        ApiClient.baseUrl = server.url();
        ApiClient.backendName = "TESTING";
        return server;
    }

    /** Runs the main looper until the condition holds, while the app's HTTP calls complete. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            SystemClock.sleep(20);
        }
        fail("condition not reached");
    }
}
