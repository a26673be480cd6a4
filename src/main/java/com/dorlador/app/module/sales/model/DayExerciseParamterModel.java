/*
 * One answer option of an exercise topic, a value and its detail, both strings;
 * DayExerciceTopicModel keeps a list of these.
 */
package com.dorlador.app.module.sales.model;

public class DayExerciseParamterModel {

    private String Answervalue;

    private String Answerdetail;

    public String getAnswervalue() {
        return Answervalue;
    }

    public void setAnswervalue(String answervalue) {
        Answervalue = answervalue;
    }

    public String getAnswerdetail() {
        return Answerdetail;
    }

    public void setAnswerdetail(String answerdetail) {
        Answerdetail = answerdetail;
    }
}
