/*
 * Describes one questionnaire question together with the user's answer. It holds the id, type,
 * title, up to six option texts A to F, parent and linked ids, keyboard type, answer text, option
 * list, two photo id strings, a length or photo limit, a compare value, group id and type, a
 * required flag and a visible flag. Instances are filled through setters only, since the class
 * declares no constructor. It implements Serializable, so the whole question, answer included, can
 * be written out as one object.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;
import java.util.List;

/**
 * 工单问题解答模型
 */
public class PlanDetailModel implements Serializable{

    /**
     * QuestionId : 7BB723C2-C493-4BAA-BDF5-2317D9E6F34C
     * QuestionType : 单
     * A : 9
     * B : 10
     * C : 11
     * D : 12
     * E : 13
     * F : 14
     * ChildrenId :
     * KeyboardType : 1
     * MaxNumber : 0
     * Value :
     * Necessary : true
     * CompareId : 3048E1D5-36C9-40ED-BE1E-DD9EB3EF26AB
     * CompareType : 非空
     * QuestionContent : 客户体系：
     */
    private String sort;
    private String QuestionId;
    private String QuestionType;
    private String content;//标题
    /**
     * A to F are six separate option slots; any slot never set stays null.
     */
    private String A;
    private String B;
    private String C;
    private String D;
    private String E;
    private String F;
    private String ParentId;//父节点id
    private String ChildrenId;//关联节点id
    private String KeyboardType;//0为标准键盘，1为数字键盘2为英文键盘
    private String Answer;//答案 用户输入或者用户选择
    /**
     * For Java serialization to succeed, the List placed here must itself be serializable at
     * runtime.
     */
    private List<String> Array;//单选、多选独有
    /**
     * PhotoIds and PhotosId are two separate fields, and setting one does not change the other.
     */
    private String PhotoIds;//各个图片id根据竖线隔开
    private String PhotosId;//图片或者语音id的字符串
    /**
     * Reads 0 when never set.
     */
    private int MaxNumber;//字数或者照片限制
    private String Value;//对比内容值
    private boolean Necessary;//是否必填
    private String CompareId;//分组id
    private String CompareType;//组别类型
    private String QuestionContent;//相关内容描述
    /**
     * Not among the sample fields above. It defaults to false, is read through isVisible and is
     * written through setVisible.
     */
    private boolean isVisible;

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getA() {
        return A;
    }

    public void setA(String a) {
        A = a;
    }

    public String getB() {
        return B;
    }

    public void setB(String b) {
        B = b;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }

    public String getD() {
        return D;
    }

    public void setD(String d) {
        D = d;
    }

    public String getE() {
        return E;
    }

    public void setE(String e) {
        E = e;
    }

    public String getF() {
        return F;
    }

    public void setF(String f) {
        F = f;
    }

    public String getKeyboardType() {
        return KeyboardType;
    }

    public void setKeyboardType(String keyboardType) {
        KeyboardType = keyboardType;
    }

    public int getMaxNumber() {
        return MaxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        MaxNumber = maxNumber;
    }

    /**
     * getNecessary and isNecessary both return the same Necessary field, so either name reads the
     * same value.
     */
    public boolean getNecessary() {
        return Necessary;
    }

    public void setNecessary(boolean necessary) {
        Necessary = necessary;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getChildrenId() {
        return ChildrenId;
    }

    public void setChildrenId(String childrenId) {
        ChildrenId = childrenId;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getCompareId() {
        return CompareId;
    }

    public void setCompareId(String compareId) {
        CompareId = compareId;
    }

    public String getCompareType() {
        return CompareType;
    }

    public void setCompareType(String compareType) {
        CompareType = compareType;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public boolean isNecessary() {
        return Necessary;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public List<String> getArray() {
        return Array;
    }

    public void setArray(List<String> array) {
        Array = array;
    }

    public String getPhotoIds() {
        return PhotoIds;
    }

    public void setPhotoIds(String photoIds) {
        PhotoIds = photoIds;
    }

    public String getPhotosId() {
        return PhotosId;
    }

    public void setPhotosId(String photosId) {
        PhotosId = photosId;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * sort is held as text, so ordering by it compares characters: "10" comes before "9".
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
