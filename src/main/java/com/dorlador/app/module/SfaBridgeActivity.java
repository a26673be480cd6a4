/*
 * Hosts Flutter-rendered SFA pages. Static builders pack the page arguments (title, store data,
 * user ID, page type and base URL) as JSON under the args extra, and the activity decodes them
 * once the Flutter engine is configured. configureFlutterEngine registers this activity as the
 * handler for host calls from Dart, creates the Dart-side API and pushes the arguments to it;
 * onResume pushes them again. For gift-report pages it also registers a native ReportView platform
 * view, whose factory answers the questionnaire calls and receives activity results.
 */
package com.dorlador.app.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.module.salesac.work.SalesGiftReportQuestionnaireViewFactory;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.List;

import zilla.libcore.file.SharedPreferenceService;

public class SfaBridgeActivity extends FlutterFragmentActivity implements Bridge.HostSfaApi {
    private static final String EXTRA_KEY = "args";

    private Bridge.FlutterSfaApi sfaApi;

    /**
     * Serializes the arguments with Gson and attaches them to an intent that starts this activity
     * with a new Flutter engine.
     */
    private static Intent createIntent(Context context, Bridge.SfaExtArgs sfaExtArgs) {
        NewEngineIntentBuilder builder = new NewEngineIntentBuilder(SfaBridgeActivity.class);
        Gson gson = new Gson();
        String json = gson.toJson(sfaExtArgs);
        return builder.build(context).putExtra(EXTRA_KEY, json);
    }

    private static Intent createIntentWithCachedEngine(Context context, Bridge.SfaExtArgs sfaExtArgs, String engineCache) {
        CachedEngineIntentBuilder builder = new CachedEngineIntentBuilder(SfaBridgeActivity.class, engineCache);
        Gson gson = new Gson();
        String json = gson.toJson(sfaExtArgs);
        return builder.build(context).putExtra(EXTRA_KEY, json);
    }

    /**
     * 活动列表页面
     */
    public static Intent goGiftReportPage(Context ctx, String entity) {
        // The entity string travels in the store ID field for this page.
        Bridge.SfaExtArgs sfaExtArgs = fillArgs("活动列表", entity, Bridge.PageType.GiftReport);
        return createIntent(ctx, sfaExtArgs);
    }

    /**
     * @param storeInfoStr - 门店信息
     */
    public static Intent goReplenishManagePage(Context ctx, String storeInfoStr) {
        Bridge.SfaExtArgs sfaExtArgs = fillArgs("进货管理", storeInfoStr, Bridge.PageType.ReplenishManage);
        return createIntent(ctx, sfaExtArgs);
    }

    /**
     * The store string goes into storeId unchanged, and the user ID comes from the PromoterUserId
     * preference, which is empty when never set. The base URL is chosen by the
     * ZillaApplication.RELEASE flag.
     */
    public static Bridge.SfaExtArgs fillArgs(String title, String storeInfoStr, Bridge.PageType pageType) {
        Bridge.SfaExtArgs sfaExtArgs = new Bridge.SfaExtArgs();
        sfaExtArgs.setTitle(title);//标题
        sfaExtArgs.setStoreId(storeInfoStr);
        sfaExtArgs.setUserId(SharedPreferenceService.getInstance().get("PromoterUserId", ""));
        sfaExtArgs.setPageType(pageType);
        if (ZillaApplication.RELEASE) {
            sfaExtArgs.setBaseUrl("http://api.example/");//正式环境地址
        } else {
            sfaExtArgs.setBaseUrl("http://203.0.113.10:8181/");
        }
        return sfaExtArgs;
    }

    private SalesGiftReportQuestionnaireViewFactory factory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this);
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        getFlutterEngine();
        // Registers this activity to answer host calls arriving on the engine's binary messenger.
        Bridge.HostSfaApi.setup(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
        sfaApi = new Bridge.FlutterSfaApi(flutterEngine.getDartExecutor());
        String args = getIntent().getStringExtra(EXTRA_KEY);
        Bridge.SfaExtArgs sfaExtArgs = new Gson().fromJson(args, Bridge.SfaExtArgs.class);
        // The page type decides whether the questionnaire view factory exists; for any other page,
        // factory stays null.
        if (sfaExtArgs.getPageType() == Bridge.PageType.GiftReport) {
            //注册问卷调查占位View
            factory = new SalesGiftReportQuestionnaireViewFactory();
            flutterEngine.getPlatformViewsController().getRegistry().registerViewFactory("ReportView", factory);
        }
        // The reply callback is empty, so the result of filling data is ignored.
        sfaApi.fillDataWithArgs(sfaExtArgs, result -> {

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the same launch extras on every resume, so Dart receives the original arguments
        // again; this relies on sfaApi having been set in configureFlutterEngine.
        String args = getIntent().getStringExtra(EXTRA_KEY);
        Bridge.SfaExtArgs sfaExtArgs = new Gson().fromJson(args, Bridge.SfaExtArgs.class);
        sfaApi.fillDataWithArgs(sfaExtArgs, result -> {

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only gift-report pages have a factory, so on other pages results go only to the
        // superclass.
        if (factory != null) {
            factory.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void toast(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void _forceQuestionnaireParam(@NonNull Bridge.QuestionnaireParam data) {

    }

    @Override
    public void _forceQuestionnaireParamDetail(@NonNull Bridge.QuestionnaireParamDetail data) {

    }

    /**
     * 填充问卷数据
     */
    @Override
    public Boolean fillQuestionnaireData(Bridge.QuestionnaireInfo data) {
        // This method and the two below delegate to factory, which exists only on gift-report
        // pages, so they depend on being called from that page.
        return factory.fillQuestionnaireData(data);
    }

    @Override
    public List<Bridge.QuestionnaireFeedback> getAnsweredQuestionnaireData() {
        return factory.getAnsweredQuestionnaireData();
    }

    @Override
    public Boolean checkAnsweredQuestionnaireData() {
        return factory.checkAnsweredQuestionnaireData();
    }

}
