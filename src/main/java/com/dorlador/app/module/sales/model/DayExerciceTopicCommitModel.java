/*
 * One answer to submit for a topic: the numeric topic id, the chosen value and its detail text.
 */
package com.dorlador.app.module.sales.model;

public class DayExerciceTopicCommitModel {
    /**
     * An int, so an unset id reads 0.
     */
    private int TopicId;
    private String AnswerValue;
    private String AnswerDetail;

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public String getAnswerValue() {
        return AnswerValue;
    }

    public void setAnswerValue(String answerValue) {
        AnswerValue = answerValue;
    }

    public String getAnswerDetail() {
        return AnswerDetail;
    }

    public void setAnswerDetail(String answerDetail) {
        AnswerDetail = answerDetail;
    }
}
