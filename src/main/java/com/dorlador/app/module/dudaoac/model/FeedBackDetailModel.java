/*
 * Holds one answered question of a feedback record: a required flag, the question id, text and
 * type, the answer, photo id and photo strings, two compare fields, a latitude string and a
 * visibility flag. Necessary is a boxed Boolean, so it is null until set, while viewIsVisible is a
 * primitive that starts false. Every other value is a plain string that this type neither parses
 * nor checks.
 */
package com.dorlador.app.module.dudaoac.model;

public class FeedBackDetailModel {
    /**
     * Boxed, so a caller that unboxes it, for example in an if test, gets a NullPointerException
     * when it was never set.
     */
    private Boolean Necessary;
    private String QuestionId;
    private String QuestionContent;
    private String QuestionType;
    private String Answer;
    private String PhotosId;
    private String Photos;
    private String CompareId;
    private String CompareType;
    /**
     * Kept as a string, and this type has no matching longitude field.
     */
    private String latitude;  //纬度
    /**
     * Being a primitive boolean, it gets an is-prefixed getter, isViewIsVisible, unlike the
     * Boolean Necessary field above.
     */
    private boolean viewIsVisible;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Boolean getNecessary() {
        return Necessary;
    }

    public void setNecessary(Boolean necessary) {
        Necessary = necessary;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getPhotosId() {
        return PhotosId;
    }

    public void setPhotosId(String photosId) {
        PhotosId = photosId;
    }

    public String getPhotos() {
        return Photos;
    }

    public void setPhotos(String photos) {
        Photos = photos;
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

    public boolean isViewIsVisible() {
        return viewIsVisible;
    }

    public void setViewIsVisible(boolean viewIsVisible) {
        this.viewIsVisible = viewIsVisible;
    }

}
