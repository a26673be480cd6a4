/*
 * One exercise topic: its id and name, an IsRight flag held as an int, the chosen answer and its
 * detail, a current answer, and a list of DayExerciseParamterModel options. DayExerciseModel holds
 * a list of these.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class DayExerciceTopicModel {
    private int TopicId;
    private String ExerciseName;
    /**
     * An int rather than a boolean; nothing here checks its value, so any number can be stored.
     */
    private int IsRight;
    private String ChooseAnswer;
    private String ChooseAnswerDetail;
    private String CurrentAnswer;

    public List<DayExerciseParamterModel> getExerciseParamter() {
        return ExerciseParamter;
    }

    public void setExerciseParamter(List<DayExerciseParamterModel> exerciseParamter) {
        ExerciseParamter = exerciseParamter;
    }

    /**
     * Declared below its accessors, which Java allows. Null until set, and the getter returns this
     * list itself.
     */
    private List<DayExerciseParamterModel> ExerciseParamter;

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public String getExerciseName() {
        return ExerciseName;
    }

    public void setExerciseName(String exerciseName) {
        ExerciseName = exerciseName;
    }

    public int getIsRight() {
        return IsRight;
    }

    public void setIsRight(int isRight) {
        IsRight = isRight;
    }

    public String getChooseAnswer() {
        return ChooseAnswer;
    }

    public void setChooseAnswer(String chooseAnswer) {
        ChooseAnswer = chooseAnswer;
    }

    public String getChooseAnswerDetail() {
        return ChooseAnswerDetail;
    }

    public void setChooseAnswerDetail(String chooseAnswerDetail) {
        ChooseAnswerDetail = chooseAnswerDetail;
    }

    public String getCurrentAnswer() {
        return CurrentAnswer;
    }

    public void setCurrentAnswer(String currentAnswer) {
        CurrentAnswer = currentAnswer;
    }
}
