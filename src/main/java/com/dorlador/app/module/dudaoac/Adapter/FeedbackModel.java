/*
 * Holds a question list's QuestionListId, name, QuestionMiddleId and its FeedListModel entries.
 * All four are set by the constructor, and each has a getter and setter. The entry list is kept as
 * the same reference passed in, so changes the caller makes to it show through getQuestionDetail.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import com.dorlador.app.module.dudaoac.model.FeedListModel;

import java.util.List;

/**
 * ClassName:FeedbackModel
 */
public class FeedbackModel {
    private int QuestionListId;
    private String QuestionListName;
    private int QuestionMiddleId;

    public FeedbackModel(int questionListId, String questionListName, int questionMiddleId, List<FeedListModel> questionDetail) {
        QuestionListId = questionListId;
        QuestionListName = questionListName;
        QuestionMiddleId = questionMiddleId;
        QuestionDetail = questionDetail;
    }

    /**
     * This field is declared after the constructor but is still assigned by it, since field order
     * does not affect assignment in Java.
     */
    private List<FeedListModel> QuestionDetail;

    public int getQuestionListId() {
        return QuestionListId;
    }

    public void setQuestionListId(int questionListId) {
        QuestionListId = questionListId;
    }

    public String getQuestionListName() {
        return QuestionListName;
    }

    public int getQuestionMiddleId() {
        return QuestionMiddleId;
    }

    public void setQuestionMiddleId(int questionMiddleId) {
        QuestionMiddleId = questionMiddleId;
    }


    public void setQuestionListName(String questionListName) {
        QuestionListName = questionListName;
    }

    public List<FeedListModel> getQuestionDetail() {
        return QuestionDetail;
    }

    public void setQuestionDetail(List<FeedListModel> questionDetail) {
        QuestionDetail = questionDetail;
    }

}
