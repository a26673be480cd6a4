/*
 * Drives the Flutter-hosted report pages in SfaBridgeActivity by acting as the Dart side of their
 * pigeon channels. page() opens a hub menu and builds the activity from the intent the hub
 * started. Before the activity starts, it registers a handler that records each fillDataWithArgs
 * argument map in args. call() then sends HostSfaApi messages encoded with the host's own codec
 * and hands back the decoded reply map, whose "result" or "error" entry the tests read. The last
 * test skips the bridge: it starts the older native gift-report activity directly from extras and
 * waits for the server's questionnaire rows.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorlador.app.module.Bridge;
import com.dorlador.app.module.SfaBridgeActivity;
import com.dorlador.app.module.salesac.work.SalesGiftReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;

/** The Henkel gift report and replenishment pages on the Flutter stand-in; the older gift report screen. */
public class FlutterPagesTest extends ServerTestBase {

    /** The Dart side's reading of FlutterSfaApi messages: tag 128 is SfaExtArgs, sent as its map. */
    private static final StandardMessageCodec DART = new StandardMessageCodec() {
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            // Only type byte 128 is redirected: it reads the next value in the buffer, which is
            // the map, so the test gets a Map it can index by key. Every other type byte falls
            // back to the standard decoding, so strings, numbers and lists inside that map still
            // decode normally.
            return type == (byte) 128 ? readValue(buffer) : super.readValueOfType(type, buffer);
        }
    };

    /**
     * Filled by the handler that page() installs, one map per fillDataWithArgs message in arrival
     * order; tests read index 0. JUnit 4 builds a new test instance for each test method, so the
     * list starts empty in every test.
     */
    private final List<Map<?, ?>> args = new ArrayList<>();

    /** Opens the Henkel hub's menu and starts the page, listening as Dart for its arguments. */
    private SfaBridgeActivity page(int menu) {
        // The hub starts the bridge page through the application context, so the intent is taken
        // from the application's shadow rather than from the hub activity.
        openMenu(openHub("13800000002", "Henkel"), menu);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(SfaBridgeActivity.class.getName(), i.getComponent().getClassName());
        // Only create() runs here, so the Flutter engine exists but later lifecycle steps have not
        // yet run; the handler below must be in place before start().resume() so any argument
        // message sent from those steps is recorded.
        ActivityController<SfaBridgeActivity> c = Robolectric.buildActivity(SfaBridgeActivity.class, i).create();
        c.get().getFlutterEngine().getDartExecutor().setMessageHandler("dev.flutter.pigeon.FlutterSfaApi.fillDataWithArgs",
                (m, reply) -> {
                    // Pigeon sends the arguments as a list; element 0 is the args object, which
                    // DART turns into a map. The null reply acknowledges the message.
                    args.add((Map<?, ?>) ((List<?>) DART.decodeMessage(m)).get(0));
                    reply.reply(null);
                });
        return c.start().resume().get();
    }

    /** Sends a host-API call as Dart does (arguments in a list, through the codec) and returns the reply map. */
    private Map<?, ?> call(SfaBridgeActivity a, String method, Object... in) {
        // Encodes with the host API's own codec, so custom objects such as QuestionnaireInfo are
        // written in the form the host side decodes.
        MessageCodec<Object> codec = Bridge.HostSfaApi.getCodec();
        // A one-element array lets the reply lambda store its result; call returns whatever it
        // holds once send returns, null if no reply has come.
        Object[] got = new Object[1];
        a.getFlutterEngine().getDartExecutor().send("dev.flutter.pigeon.HostSfaApi." + method,
                codec.encodeMessage(new ArrayList<>(Arrays.asList(in))), r -> got[0] = codec.decodeMessage(r));
        return (Map<?, ?>) got[0];
    }

    /**
     * One group holding one question marked necessary, so the page builds rows for it and refuses
     * the check until that question's field is filled.
     */
    private static Bridge.QuestionnaireInfo questionnaire() {
        Bridge.QuestionnaireParamDetail q = new Bridge.QuestionnaireParamDetail();
        q.setQuestionId(7L);
        q.setQuestionType("800004");
        q.setContent("发放数量");
        q.setSort("1");
        q.setNecessary("true");
        Bridge.QuestionnaireParam group = new Bridge.QuestionnaireParam();
        group.setQuestionParamName("赠品发放");
        group.setQuestionDetailList(Collections.singletonList(q));
        Bridge.QuestionnaireInfo info = new Bridge.QuestionnaireInfo();
        info.setIsShow(1L);
        info.setQuestionParamList(Collections.singletonList(group));
        return info;
    }

    @Test
    public void giftReportPageFillsTheNativeQuestionnaireAndSendsTheAnswersBack() {
        SfaBridgeActivity a = page(47);
        Map<?, ?> sent = args.get(0);
        // The first argument message carries the title, page type 0, the store and the user,
        // compared in that order.
        assertEquals(Arrays.asList("活动列表", 0, "S003", "U1002"),
                Arrays.asList(sent.get("title"), sent.get("pageType"), sent.get("storeId"), sent.get("userId")));
        // Filling fails while no ReportView platform view exists; once the factory below creates
        // one with view id 1, the same call succeeds.
        assertEquals(false, call(a, "fillQuestionnaireData", questionnaire()).get("result"));
        PlatformView view = a.getFlutterEngine().getPlatformViewsController().getFactory("ReportView").create(a, 1, null);
        assertEquals(true, call(a, "fillQuestionnaireData", questionnaire()).get("result"));
        ViewGroup rows = view.getView().findViewById(R.id.ll_task);
        // One group with one question gives two child rows; index 1 holds the answer field edited
        // below.
        assertEquals(2, rows.getChildCount());
        // With the necessary question still empty, the check fails and the page shows the
        // required-fields toast.
        assertEquals(false, call(a, "checkAnsweredQuestionnaireData").get("result"));
        assertEquals("请完成必填项的填报再提交！", latestToast());
        ((EditText) rows.getChildAt(1).findViewById(R.id.edit_question_content)).setText("12");
        assertEquals(true, call(a, "checkAnsweredQuestionnaireData").get("result"));
        // The result is a list of QuestionnaireFeedback objects rebuilt by the host codec; the
        // first holds the text typed above.
        List<?> answers = (List<?>) call(a, "getAnsweredQuestionnaireData").get("result");
        Bridge.QuestionnaireFeedback answer = (Bridge.QuestionnaireFeedback) answers.get(0);
        assertEquals("12", answer.getAnswer());
        call(a, "toast", "已保存");
        assertEquals("已保存", latestToast());
    }

    @Test
    public void replenishPageHasNoQuestionnaireAndSaysSoInAnErrorReply() {
        // Menu 19 opens the same bridge activity with page type 1 and a different title, and
        // registers no ReportView factory.
        SfaBridgeActivity a = page(19);
        assertEquals("进货管理", args.get(0).get("title"));
        assertEquals(1, args.get(0).get("pageType"));
        assertNull(a.getFlutterEngine().getPlatformViewsController().getFactory("ReportView"));
        Map<?, ?> reply = call(a, "fillQuestionnaireData", questionnaire());
        // With no report view the host call fails, and the reply carries an error map whose code
        // is the exception's class name, not a result.
        assertEquals("NullPointerException", ((Map<?, ?>) reply.get("error")).get("code"));
    }

    @Test
    public void olderGiftReportShowsTheFlutterListAndTheServersQuestionnaire() {
        openHub("13800000002", "Henkel");
        // The activity is started directly; the store id goes in under both key spellings,
        // together with the control id, question id and toolbar title.
        Intent i = new Intent(app, SalesGiftReportActivity.class).putExtra("StoreId", "S003").putExtra("storeId", "S003")
                .putExtra("CtrlId", "CtrlGiftQA").putExtra("QuestionId", "303").putExtra("CtrlName", "赠品提报");
        SalesGiftReportActivity a = start(SalesGiftReportActivity.class, i);
        ViewGroup rows = a.findViewById(R.id.ll_task);
        // The questionnaire comes from the server, so the test waits until its two rows have been
        // added.
        waitUntil("questionnaire", () -> rows.getChildCount() == 2);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("flutter_fragment") != null);
        assertEquals("赠品提报", text(a, R.id.toolbar_tv_title));
    }
}
