/*
 * Holds one answered question for display. It implements MultiItemEntity so a multi-type list
 * adapter can pick a layout from getItemType.
 */
package com.dorlador.app.module.dudaoac.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QuestionnaireQueryDetailsModel implements MultiItemEntity {

    /**
     * These are the two type values meant for setItemType. itemType starts at 0, which matches
     * neither until it is set.
     */
    public static final int DATA_TEXT =1;
    public static final int DATA_PICTURE=2;
    /**
     * QuestionType : 文本
     * Content : 客户端支持几个品牌供货？
     * QuestionAnswer : 7up旺仔汾优旺区域要货利润三四利润率立即生
     */
    private String QuestionType;
    private String Content;
    private String QuestionAnswer;
    private int itemType;

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getQuestionAnswer() {
        return QuestionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        QuestionAnswer = questionAnswer;
    }

    /**
     * Returns the stored itemType as is; nothing here derives it from QuestionType.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
