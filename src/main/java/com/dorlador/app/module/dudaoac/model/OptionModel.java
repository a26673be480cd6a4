/*
 * One option of a multiple-choice question: its name and whether it is checked. The getter is
 * isChecked and the setter setIsChecked, both over the IsChecked field.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 多选题的一个选项: 名称与是否选中
 */
public class OptionModel {

    private String Name;
    private boolean IsChecked;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isChecked() {
        return IsChecked;
    }

    public void setIsChecked(boolean isChecked) {
        IsChecked = isChecked;
    }
}
