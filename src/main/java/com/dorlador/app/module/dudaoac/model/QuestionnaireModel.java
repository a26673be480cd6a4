/*
 * Describes one step of the photo flow as a list entry: a comment, a step id and name, a finished
 * flag, a question id, a group-header flag and a put code.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * Description:拍照环节模型
 */
public class QuestionnaireModel {
    //是否进入任务问卷(view加标注)
    private String Comment;
    private String CtrlId;
    //环节名称
    private String CtrlName;
    //是否进入任务问卷(空心绿色勾、加红点并置灰)
    private boolean Finished;
    private String QuestionId;
    //组头标记
    private boolean isMenu;

    private String PutCode;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getCtrlId() {
        return CtrlId;
    }

    public void setCtrlId(String ctrlId) {
        CtrlId = ctrlId;
    }

    public String getCtrlName() {
        return CtrlName;
    }

    public void setCtrlName(String ctrlName) {
        CtrlName = ctrlName;
    }

    /**
     * Finished is a primitive boolean here, so it reads false when never set and can never be
     * null.
     */
    public boolean isFinished() {
        return Finished;
    }

    public void setFinished(boolean finished) {
        Finished = finished;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    /**
     * isMenu() and setMenu() read and write the isMenu field. It defaults to false, so an entry is
     * not a group header unless set.
     */
    public boolean isMenu() {
        return isMenu;
    }

    public void setMenu(boolean menu) {
        isMenu = menu;
    }

    public String getPutCode() {
        return PutCode;
    }


    public void setPutCode(String putCode) {
        PutCode = putCode;
    }
}
