/*
 * Holds a three-level tree of data. A top entry carries an id, a name, a middle id, a show flag
 * and a list of QuestionParamlistModel groups, and each group carries a name and a list of
 * FeedListModel entries. Callers walk the tree with getQuestionParamlist and then
 * getQuestionDetailList on each group. Each list stays null until its setter runs, so every level
 * needs a null check before it is iterated.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class FeedbackListModel {
    private int QuestionListId;

    private String QuestionListName;

    private int QuestionMiddleId;

    /**
     * IsShow is an int, not a boolean, so it reads 0 when never set and its values are compared as
     * numbers.
     */
    private int IsShow;

    private List<QuestionParamlistModel> QuestionParamlist;

    public int getQuestionListId() {
        return QuestionListId;
    }

    public void setQuestionListId(int questionListId) {
        QuestionListId = questionListId;
    }

    public String getQuestionListName() {
        return QuestionListName;
    }

    public void setQuestionListName(String questionListName) {
        QuestionListName = questionListName;
    }

    public int getQuestionMiddleId() {
        return QuestionMiddleId;
    }

    public void setQuestionMiddleId(int questionMiddleId) {
        QuestionMiddleId = questionMiddleId;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public List<QuestionParamlistModel> getQuestionParamlist() {
        return QuestionParamlist;
    }

    public void setQuestionParamlist(List<QuestionParamlistModel> questionParamlist) {
        QuestionParamlist = questionParamlist;
    }
    /**
     * Static nested class, so a group can be created without an outer FeedbackListModel instance.
     */
    public static class QuestionParamlistModel{
        private String QuestionParamName;

        private List<FeedListModel> QuestionDetailList;

        public String getQuestionParamName() {
            return QuestionParamName;
        }

        public void setQuestionParamName(String questionParamName) {
            QuestionParamName = questionParamName;
        }

        public List<FeedListModel> getQuestionDetailList() {
            return QuestionDetailList;
        }

        public void setQuestionDetailList(List<FeedListModel> questionDetailList) {
            QuestionDetailList = questionDetailList;
        }
    }
}
