/*
 * Checks the notification centre opened from a brand hub, and the path from an opened push
 * notification to it. notices() waits until the centre's list holds an exact number of rows.
 * dragUp() sends one drag from y 600 to y 100, which the pull-to-refresh view answers by loading
 * more. The first test expects 20 notices, one more after the first drag and none after the
 * second. The second test broadcasts a JPush notification-opened intent and follows the app from
 * the sign-in screen through the brand choice to the centre.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.StoreVisitActivity;
import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.sales.AttendanceNewActivity;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import com.dorlador.app.module.workbench.WorkBenchNotifyCenter;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

/** The notification centre, and a push notification that leads to it. */
public class NoticeTest extends ServerTestBase {

    private ListView notices(WorkBenchNotifyCenter centre, int rows) {
        ListView list = centre.findViewById(R.id.recycler_view_notify_msg);
        waitUntil(rows + " notices", () -> list.getAdapter().getCount() == rows);
        return list;
    }

    /**
     * Down, move and up share the down time t, so they form one gesture that moves 500 px upward
     * at x 100.
     */
    private void dragUp(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void notificationCentrePagesAndOpensWhatANoticeNames() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Mills");
        hub.findViewById(R.id.tv_details_notify_center).performClick();
        WorkBenchNotifyCenter centre = next(WorkBenchNotifyCenter.class);
        ListView list = notices(centre, 20);
        View visit = list.getAdapter().getView(0, null, list);
        assertEquals("新的拜访计", ((TextView) visit.findViewById(R.id.tv_item_notify_leading)).getText().toString());
        assertEquals("门店：家乐福望京店", ((TextView) visit.findViewById(R.id.tv_item_notify_store)).getText().toString());
        // A notice's action button opens the screen the notice points to; a visit notice passes
        // its planId, here TP-N2.
        visit.findViewById(R.id.tv_item_notify_action).performClick();
        assertEquals("TP-N2", next(StoreVisitActivity.class).getIntent().getStringExtra("planId"));
        // The second notice's action leads to attendance instead.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_item_notify_action).performClick();
        next(AttendanceNewActivity.class);

        // The first drag loads one more notice, 21 in all.
        dragUp(centre.findViewById(R.id.pull_to_refresh));
        notices(centre, 21);
        dragUp(centre.findViewById(R.id.pull_to_refresh));
        // The second drag adds nothing; idling runs any posted work before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, list.getAdapter().getCount());
    }

    @Test
    public void openedPushLeadsThroughSignInToTheNotificationCentre() {
        signIn("13800000002", "123456");
        // The broadcast is limited to the app's own package, and its extra JSON carries PlanType
        // 1.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_ACTION, JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"PlanType\":\"1\"}"));
        // Even with a session, the opened push goes through the sign-in screen, which receives the
        // extras prefixed with extras:.
        LoginWorkBenchActivity login = next(LoginWorkBenchActivity.class);
        assertEquals("extras:{\"PlanType\":\"1\"}", login.getIntent().getStringExtra("jpush"));
        chooseBrand(next(WorkBenchTabActivity.class), "Mills");
        next(WorkBenchBrandDetailsActivity.class);
        notices(next(WorkBenchNotifyCenter.class), 20);
        // Once the centre has shown, the stored push flag reads false.
        assertFalse(new UserConfig(app).getJPushState());
    }
}
