package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.widget.ListView;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SocialScratchTest {
    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        StandIn.signIn("social1", "Learn@123", "KU");
        UjjivanDashboardActivity dash = Robolectric.buildActivity(UjjivanDashboardActivity.class).setup().get();
        StandIn.await(() -> true);
        ListView menu = dash.findViewById(R.id.list_menu_items);
        System.out.println("menu count " + menu.getAdapter().getCount());
        shadowOf(menu).performItemClick(14);
        Intent i = shadowOf(dash).getNextStartedActivity();
        System.out.println("started " + i);
        ActivitySocial social = Robolectric.buildActivity(ActivitySocial.class, i).setup().get();
        int[] cards = {R.id.cardNewsUpdate, R.id.cardMediaLibrary, R.id.cardInterestingArticle, R.id.cardPublication, R.id.cardCentralLibrary, R.id.cardPolicyDocuments};
        for (int c : cards) {
            social.findViewById(c).performClick();
            Intent n = shadowOf(social).getNextStartedActivity();
            System.out.println("card -> " + n);
            try {
                android.app.Activity a = Robolectric.buildActivity((Class<android.app.Activity>) Class.forName(n.getComponent().getClassName()), n).setup().get();
                long end = System.currentTimeMillis() + 3000;
                while (System.currentTimeMillis() < end) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
                System.out.println("opened " + a + " finishing=" + a.isFinishing());
            } catch (Throwable t) { t.printStackTrace(System.out); }
        }
    }
}
