/*
 * Creates the questionnaire platform view for Flutter and forwards host calls to the instance it
 * created last, so earlier instances can no longer be reached from here. Before any view exists,
 * each forwarding method returns a neutral value: false, an empty list, or nothing.
 */
package com.dorlador.app.module.salesac.work;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlador.app.module.Bridge;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.ArrayList;
import java.util.List;

public class SalesGiftReportQuestionnaireViewFactory extends PlatformViewFactory {

    private SalesGiftReportQuestionnaireView view;
    public SalesGiftReportQuestionnaireViewFactory() {
        super(new StandardMessageCodec());
    }

    @NonNull
    @Override
    public PlatformView create(Context context, int id, @Nullable Object args) {
        view = new SalesGiftReportQuestionnaireView(context);
        return view;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (view != null) {
            view.onActivityResult(requestCode,resultCode,data);
        }
    }

    public boolean fillQuestionnaireData(Bridge.QuestionnaireInfo info) {
        if (view != null)
            return view.fillQuestionnaireData(info);
        return false;
    }

    public List<Bridge.QuestionnaireFeedback> getAnsweredQuestionnaireData(){
        if (view != null)
            return view.getAnsweredQuestionnaireData();
        return new ArrayList<>();
    }

    /**
     * Runs checkCompared, which also refreshes the list later returned by
     * getAnsweredQuestionnaireData.
     */
    public Boolean checkAnsweredQuestionnaireData(){
        if (view != null)
            return view.checkCompared();
        return false;
    }

}
