/*
 * One points rule: a numeric id, a rule type and name, a point value, a maximum and a message.
 */
package com.dorlador.app.module.sales.model;

public class IntegralExchangeGoodsModel {
    /**
     * An int, so it reads 0 until set; its getter and setter sit at the end of the class.
     */
    private int Id;
    private String RuleType;
    private String RuleName;
    /**
     * Point is an int while MaxPoint is a String, so comparing the two needs MaxPoint parsed
     * first; Point reads 0 until set.
     */
    private int Point;
    private String MaxPoint;
    private String PointMessage;

    public String getRuleType() {
        return RuleType;
    }

    public void setRuleType(String ruleType) {
        RuleType = ruleType;
    }

    public String getRuleName() {
        return RuleName;
    }

    public void setRuleName(String ruleName) {
        RuleName = ruleName;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public String getMaxPoint() {
        return MaxPoint;
    }

    public void setMaxPoint(String maxPoint) {
        MaxPoint = maxPoint;
    }

    public String getPointMessage() {
        return PointMessage;
    }

    public void setPointMessage(String pointMessage) {
        PointMessage = pointMessage;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
