/*
 * Describes one question of a feedback form along with the answer entered for it. Besides the
 * question id, type and content, it carries six single-letter string fields, input limits, a
 * required flag, parent and child question ids, a sort order, the answer text, a list for
 * multi-choice data and a visibility flag. Two photo id fields, PhotoIds and PhotosId, exist side
 * by side, each with its own accessors. FeedBackDetailModel uses several of the same field names
 * for answered questions.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 反馈问题实体类
 */
public class FeedListModel {

    private String h5BaseUrl;  //h5 base网址
    private String QuestionId; //问题表Id
    private String PhotoIds;
    private String QuestionType; //问题类型
    private String content;   //内容
    private String A;
    private String B;
    private String C;
    private String D;
    private String E;
    private String F;
    private String KeyboardType; //键盘类型
    /**
     * Primitive int, so an unset maximum reads as 0, and nothing here checks Answer's length
     * against it.
     */
    private int MaxNumber;   //最大长度
    private boolean Necessary; //必传
    private String ParentId;  //父问题id
    private String ChildrenId;  //子问题id
    /**
     * Value, CompareId and CompareType are stored without interpretation and stay null until their
     * setters run.
     */
    private String Value;
    private String CompareId;
    private String CompareType;
    /**
     * Defaults to 0, so questions with no sort value set all tie at 0 when ordered by this field.
     */
    private int sort;  //排序
    private String Answer; //填写内容
    private List<String> Array; //多选框的数据
    /**
     * No initializer is given, so it starts false, and only setVisible changes it.
     */
    private boolean isVisible;  //控制显示和隐藏
    /**
     * Separate from PhotoIds above; nothing here keeps the two in step.
     */
    private String PhotosId;

    public String getH5BaseUrl() {
        return h5BaseUrl;
    }

    public void setH5BaseUrl(String h5BaseUrl) {
        this.h5BaseUrl = h5BaseUrl;
    }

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
     * Boxes the primitive field, so it never returns null, unlike
     * FeedBackDetailModel.getNecessary.
     */
    public Boolean getNecessary() {
        return Necessary;
    }

    /**
     * Unboxes its argument, so passing null throws a NullPointerException; the boolean overload
     * further down cannot receive null.
     */
    public void setNecessary(Boolean necessary) {
        Necessary = necessary;
    }

    /**
     * Parent and child ids are plain strings, and this type does not check that they refer to
     * existing questions.
     */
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }


    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    /**
     * Returns the stored list itself, so adding or removing choices through it changes this
     * question; it is null until setArray is called.
     */
    public List<String> getArray() {
        return Array;
    }

    public void setArray(List<String> array) {
        Array = array;
    }


    /**
     * Returns the same value as getNecessary but unboxed, so either accessor gives the same
     * answer.
     */
    public boolean isNecessary() {
        return Necessary;
    }

    public void setNecessary(boolean necessary) {
        Necessary = necessary;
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
}
