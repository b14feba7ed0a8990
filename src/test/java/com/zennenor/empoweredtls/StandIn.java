package com.zennenor.empoweredtls;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.os.Looper;
import android.os.SystemClock;

import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.view.LoginActivity;
import com.zennenor.empoweredtls.view.TODOListActivity;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.empoweredtls.view.LoginActivityTest;
import com.zennenor.karnatak.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import standin.LearningServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the job tests: one server stand-in for the test run (the app's Retrofit clients are
 * built once and keep the base URL they saw first), and the setting that points the app at it, as
 * WelcomeActivity applies it past the root check that stops it on this host.
 */
public final class StandIn {

    private static LearningServer server;
    private static Intent fromLogin;

    private StandIn() {
    }

    public static synchronized LearningServer server() throws Exception {
        if (server == null) server = new LearningServer().start(0);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("myPreference", Context.MODE_PRIVATE).edit()
                .putString("baseUrl", server.url()).putString("profabUrl", server.url() + "/").putInt("selectedURL", 1).commit();
        ApiClient.baseUrl = server.url();
        ApiClient.backendName = "TESTING";
        mainThreadCallbacks();
        // FileProvider keeps the roots it read in a static map; each test has its own files folder
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        return server;
    }

    /**
     * On a device Retrofit hands its callbacks to the main thread; on this JVM (not "Dalvik") it would run them
     * on OkHttp's threads, where the screens' view updates fail. So the app's Retrofit clients are built here
     * with the device's behaviour: callbacks posted to the main looper (StandIn.await idles it).
     */
    private static void mainThreadCallbacks() throws Exception {
        for (String getter : new String[]{"getDefaultRetrofit", "getGsonRetrofit", "getPlainRetrofit", "getSecondaryRetrofit",
                "getPlainRetrofitAlt", "getTertiaryRetrofit", "getGsonRetrofitMain", "getVimeoRetrofit"}) {
            retrofit2.Retrofit built = (retrofit2.Retrofit) ApiClient.class.getMethod(getter).invoke(null);
            if (!getter.equals("getVimeoRetrofit") && !built.baseUrl().toString().startsWith(server.url())) {
                // built before the stand-in was set (the splash alone sets a placeholder host): built again
                for (java.lang.reflect.Field f : ApiClient.class.getDeclaredFields()) {
                    f.setAccessible(true);
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.get(null) == built) f.set(null, null);
                }
                built = (retrofit2.Retrofit) ApiClient.class.getMethod(getter).invoke(null);
            }
            if (built.callbackExecutor() != null) continue;
            retrofit2.Retrofit onMain = built.newBuilder().callbackExecutor(r -> new android.os.Handler(Looper.getMainLooper()).post(r)).build();
            for (java.lang.reflect.Field f : ApiClient.class.getDeclaredFields()) {
                f.setAccessible(true);
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.get(null) == built) f.set(null, onMain);
            }
        }
    }

    /**
     * Signs in through LoginActivity's form, as LoginActivityTest.logIn does, for jobs that start behind the login:
     * the session is the one the app made. Answers the screen the login started.
     */
    public static Intent signIn(String userId, String password, String org) throws Exception {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spinner universities = ReflectionHelpers.getField(login, "spinnerUniversity");
        for (int i = 0; i < universities.getCount() && !org.equals(universities.getTag()); i++) {
            universities.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = LoginActivityTest.logIn(login, universities.getSelectedItemPosition(), userId, password);
        assertNotNull("the login stopped at a message", next);
        return fromLogin = next;
    }

    /** The dashboard as the last sign-in started it, past the to-do list where the login showed that first. */
    public static UjjivanDashboardActivity dashboard() {
        Intent next = fromLogin;
        if (TODOListActivity.class.getName().equals(next.getComponent().getClassName())) {
            TODOListActivity todo = Robolectric.buildActivity(TODOListActivity.class, next).setup().get();
            todo.findViewById(R.id.tv_skip_todo).performClick();
            next = shadowOf(todo).getNextStartedActivity();
        }
        assertEquals(UjjivanDashboardActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UjjivanDashboardActivity.class, next).setup().get();
    }

    /** The Authorization header value the screens build from the session. */
    public static String auth() {
        return AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
    }

    /** Picks the named entry of the dashboard's drawer menu. */
    public static void pickFromDrawer(Activity dashboard, String name) {
        ListView menu = dashboard.findViewById(R.id.list_menu_items);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (name.equals(((ModelMenu) menu.getAdapter().getItem(i)).getMenuName())) {
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + name);
    }

    /** Picks the named entry of the dashboard's drawer menu and returns the screen it starts. */
    public static Intent openFromDrawer(Activity dashboard, String name) {
        pickFromDrawer(dashboard, name);
        return shadowOf(dashboard).getNextStartedActivity();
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

    /** Makes a call as a page's script does, on a thread of its own; fails with what it threw, then runs what it posted. */
    public static void fromPageThread(java.util.concurrent.Callable<?> call) throws Exception {
        Throwable[] thrown = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                call.call();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        page.start();
        page.join();
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the steps with the ApiClient field that holds client pointing at a server that takes the connections
     * and never answers, then goes away, so the calls fail after the steps; waits for those failures to be handled.
     */
    public static void failingAfter(String field, retrofit2.Retrofit client, Runnable steps) throws Exception {
        retrofit2.Retrofit silent;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            silent = client.newBuilder().baseUrl("http://127.0.0.1:" + socket.getLocalPort() + "/").build();
            ReflectionHelpers.setStaticField(ApiClient.class, field, silent);
            steps.run();
        } finally {
            ReflectionHelpers.setStaticField(ApiClient.class, field, client);
        }
        awaitAnswered(silent, () -> true);
    }

    /**
     * Runs the steps with the ApiClient field that holds client holding its calls back; lets them through to the
     * stand-in once the steps are done, and waits for their answers to be handled.
     */
    public static void answeringAfter(String field, retrofit2.Retrofit client, Runnable steps) {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        okhttp3.OkHttpClient held = ((okhttp3.OkHttpClient) client.callFactory()).newBuilder().addInterceptor(chain -> {
            try {
                done.await();
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            return chain.proceed(chain.request());
        }).build();
        ReflectionHelpers.setStaticField(ApiClient.class, field, client.newBuilder().client(held).build());
        try {
            steps.run();
        } finally {
            ReflectionHelpers.setStaticField(ApiClient.class, field, client);
            done.countDown();
        }
        awaitAnswered(client, () -> true);
    }

    /** As await, and until the given client has no call running; then runs what the last answers posted. */
    public static void awaitAnswered(retrofit2.Retrofit client, BooleanSupplier condition) {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.callFactory()).dispatcher();
        await(() -> calls.runningCallsCount() == 0 && condition.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
