/*
 * Pairs a parameter code with its value, both strings.
 */
package com.dorlador.app.module.model;

public class TaskTypeModel {

    private String ParameterValue;
    private String ParameterCode;

    /**
     * Takes the code first and the value second, the reverse of the field order, so callers must
     * not swap the arguments.
     */
    public TaskTypeModel(String parameterCode, String parameterValue) {
        ParameterCode = parameterCode;
        ParameterValue = parameterValue;
    }

    public String getParameterCode() {
        return ParameterCode;
    }

    public void setParameterCode(String parameterCode) {
        ParameterCode = parameterCode;
    }

    public String getParameterValue() {
        return ParameterValue;
    }

    public void setParameterValue(String ParameterValue) {
        this.ParameterValue = ParameterValue;
    }
}
