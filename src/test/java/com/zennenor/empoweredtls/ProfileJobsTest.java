package com.zennenor.empoweredtls;

import android.content.Intent;
import android.widget.ListView;

import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    static Intent fromDrawer(String user, String entry) throws Exception {
        StandIn.signIn(user, "Learn@123", "KU");
        UjjivanDashboardActivity dash = Robolectric.buildActivity(UjjivanDashboardActivity.class).setup().get();
        ListView menu = dash.findViewById(R.id.list_menu_items);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (entry.equals(((ModelMenu) menu.getAdapter().getItem(i)).getMenuName())) {
                menu.performItemClick(null, i, i);
                return shadowOf(dash).getNextStartedActivity();
            }
        }
        throw new AssertionError("no drawer entry " + entry);
    }

    @org.junit.Before
    public void log() { org.robolectric.shadows.ShadowLog.stream = System.out; }

    @Test
    public void profile() throws Exception {
        Intent next = fromDrawer("learner1", "My Profile");
        ActivityMyProfile screen = Robolectric.buildActivity(ActivityMyProfile.class, next).setup().get();
        retrofit2.Response<?> r = com.zennenor.empoweredtls.service.ApiClient.getGsonRetrofit().create(com.zennenor.empoweredtls.service.APIInterface.class).getUserDetails(StandIn.auth()).execute();
        System.out.println("direct " + r.code() + " " + r.body() + " " + (r.errorBody() != null ? r.errorBody().string() : ""));
        try { StandIn.await(() -> screen.getProfile() != null); } catch (AssertionError e) {
            Thread.getAllStackTraces().forEach((t, st) -> { System.out.println("THREAD " + t.getName()); for (int i = 0; i < Math.min(12, st.length); i++) System.out.println("   " + st[i]); });
            okhttp3.OkHttpClient c = (okhttp3.OkHttpClient) com.zennenor.empoweredtls.service.ApiClient.getGsonRetrofit().callFactory();
            System.out.println("running " + c.dispatcher().runningCalls() + " queued " + c.dispatcher().queuedCallsCount());
            throw e; }
        StandIn.await(() -> screen.findViewById(R.id.cardAccountInformation) != null);
        screen.findViewById(R.id.cardAccountInformation).performClick();
        StandIn.await(() -> screen.findViewById(R.id.btnSave) != null);
        System.out.println("done");
    }
}
