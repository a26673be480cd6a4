/*
 * Groups a list of DayExerciceTopicModel topics with an int submit type, which reads 0 until set.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class DayExerciseModel {
    private int SubmitType ;

    public List<DayExerciceTopicModel> getExerciceTopic() {
        return exerciceTopic;
    }

    public void setExerciceTopic(List<DayExerciceTopicModel> exerciceTopic) {
        // The parameter and the field share the name exerciceTopic, so this. is needed to store
        // the value.
        this.exerciceTopic = exerciceTopic;
    }

    private List<DayExerciceTopicModel> exerciceTopic;

    public int getSubmitType() {
        return SubmitType;
    }

    public void setSubmitType(int submitType) {
        SubmitType = submitType;
    }
}
