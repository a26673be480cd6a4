/*
 * Fills in a visit questionnaire and a daily task questionnaire, and checks what each form refuses
 * and what it shows once sent. The visit test checks in at store S003 with a plan for today and
 * opens the last of 17 questionnaire rows. It then works through the form: required answers, a
 * number check, a camera photo and a location picked on a web page. Results of the activities it
 * starts are handed back with receiveResult, as the framework would do when they finish. The daily
 * test sends a questionnaire from hub menu 17 and expects it marked done when the list is opened
 * again.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorlador.app.module.dudaoac.LocationWebViewActivity;
import com.dorlador.app.module.dudaoac.data.CheckReportActivity;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.QuestionnaireModel;
import com.dorlador.app.module.sales.DailyTaskActivity;
import com.dorlador.app.module.sales.DailyTaskDetailsActivity;
import com.dorlador.app.module.sales.model.QuestionnaireTaskModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

/** A visit questionnaire and the daily work-task questionnaires. */
public class QuestionnaireTest extends VisitTestBase {

    @Test
    public void visitQuestionnaireIsCheckedSubmittedAndMarkedDone() throws Exception {
        // A plan for store S003 is added for today before the visit list with one plan opens, and
        // checkIn gives back the work screen.
        MonthreportActivity work = checkIn(openVisits("13800000002", "Colgate", () -> addStorePlan("S003", TODAY), 1), false);
        ListView rows = work.findViewById(R.id.lv_questionnaire);
        waitUntil("rows", () -> rows.getCount() == 17);
        rows.performItemClick(null, 16, 16);
        // The started intent is kept so its result can be delivered to the work screen later.
        ShadowActivity.IntentForResult opened = shadowOf(work).getNextStartedActivityForResult();
        CheckReportActivity check = next(CheckReportActivity.class);
        LinearLayout form = check.findViewById(R.id.ll_task);
        // This form is made of eight question views.
        waitUntil("questions", () -> form.getChildCount() == 8);
        tap(check, R.id.toolbar_tv_commit);
        assertEquals("请完成必填项的填报再提交！", latestToast());
        ((RadioButton) ((RadioGroup) form.findViewById(R.id.radio_group)).getChildAt(0)).setChecked(true);
        ((EditText) form.findViewById(R.id.edit_question_content)).setText("5");
        ((EditText) form.findViewById(R.id.edit_input_number)).setText("8");
        tap(check, R.id.toolbar_tv_commit);
        // With 5 in the question field and 8 in the number field, the number is refused for the
        // question named in the toast; 3 is accepted later.
        assertEquals("题目: \"本品排面数\" 数据有问题", latestToast());
        ((EditText) form.findViewById(R.id.edit_input_number)).setText("3");
        GridView photos = form.findViewById(R.id.grid_view_photo);
        // Tapping the first photo cell opens the camera; once it is answered, the grid has two
        // cells.
        photos.performItemClick(null, 0, 0);
        answerCamera(check);
        assertEquals(2, photos.getAdapter().getCount());

        form.findViewById(R.id.view_report_location_button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(check).getNextStartedActivityForResult();
        LocationWebViewActivity page = next(LocationWebViewActivity.class);
        WebView map = page.findViewById(R.id.webView);
        // A link to another host is not loaded in the page; it is started as an outside view with
        // that URL as its data.
        shadowOf(map).getWebViewClient().shouldOverrideUrlLoading(map, "https://elsewhere.example/");
        assertEquals("https://elsewhere.example/", shadowOf(page).getNextStartedActivity().getDataString());
        boolean[] allowed = {true};
        // Location permission is refused for that origin.
        shadowOf(map).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://elsewhere.example/",
                (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);
        // The page's JavaScript bridge is registered as Android; calling its close method by
        // reflection does what the page does when a place is picked.
        Object js = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("Android");
        Method close = js.getClass().getMethod("close", String.class);
        close.setAccessible(true);
        // The city is empty, so the shown address joins province, district and street into
        // 北京市朝阳区望京街9号.
        close.invoke(js, "{\"province\":\"北京市\",\"city\":\"\",\"district\":\"朝阳区\",\"address\":\"望京街9号\","
                + "\"location\":{\"lat\":39.996794,\"lng\":116.470293}}");
        idle();
        // The page's result code and intent go back to the form under the intent that started the
        // page.
        shadowOf(check).receiveResult(asked.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("北京市朝阳区望京街9号", text(check, R.id.view_report_location_content));

        tap(check, R.id.toolbar_tv_commit);
        waitForToast("提交成功");
        // Returning RESULT_OK to the work screen marks row 16 as reported.
        shadowOf(work).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertEquals("已提报", ((QuestionnaireModel) rows.getItemAtPosition(16)).getComment());
        // The work screen's commit then checks out of the store.
        tap(work, R.id.toolbar_tv_commit);
        waitForToast("离店成功");
    }

    @Test
    public void dailyQuestionnaireIsSubmittedAndShowsDone() {
        hub = openHub("13800000002", "Colgate");
        openMenu(hub, 17);
        ListView rows = next(DailyTaskActivity.class).findViewById(R.id.lv_task_questionnaire);
        // Two daily questionnaires are listed, and the first one has three questions.
        waitUntil("daily questionnaires", () -> rows.getCount() == 2);
        rows.performItemClick(null, 0, 0);
        DailyTaskDetailsActivity daily = next(DailyTaskDetailsActivity.class);
        LinearLayout form = daily.findViewById(R.id.ll_task);
        waitUntil("questions", () -> form.getChildCount() == 3);
        tap(daily, R.id.toolbar_tv_commit);
        assertEquals("请完成必填项的填报再提交！", latestToast());
        ((EditText) form.findViewById(R.id.edit_question_content)).setText("120");
        tap(daily, R.id.toolbar_tv_commit);
        waitForToast("提交成功");
        openMenu(hub, 17);
        ListView again = next(DailyTaskActivity.class).findViewById(R.id.lv_task_questionnaire);
        // The reopened list has the same two rows, and the first is now marked reported.
        waitUntil("done", () -> again.getCount() == 2
                && "已提报".equals(((QuestionnaireTaskModel) again.getItemAtPosition(0)).getComment()));
    }
}
