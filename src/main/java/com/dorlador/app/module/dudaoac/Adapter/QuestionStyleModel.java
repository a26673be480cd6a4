/*
 * A plain holder that pairs a numeric id with a question text; it is built through the constructor
 * and read by QuestionAdapter, which displays only the question.
 */
package com.dorlador.app.module.dudaoac.Adapter;

public class QuestionStyleModel {
    private int Id;
    private String Question;

    public QuestionStyleModel(int id, String question) {
        Id = id;
        Question = question;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }
}
