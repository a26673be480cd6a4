/*
 * One salary line: a name and an amount, both kept as strings.
 */
package com.dorlador.app.module.salesac.model;

import java.io.Serializable;

/**
 *工资详情
 */
public class WagesDetailModel  implements Serializable ,  Cloneable {
    private String  SalaryName;
    private String  Salary ;

    public WagesDetailModel(String salaryName, String salary) {
        SalaryName = salaryName;
        Salary = salary;
    }

    public String getSalaryName() {
        return SalaryName;
    }

    public void setSalaryName(String salaryName) {
        SalaryName = salaryName;
    }

    public String getSalary() {
        return Salary;
    }

    public void setSalary(String salary) {
        Salary = salary;
    }


    /**
     * Narrows the return type of Object.clone. Because the class implements Cloneable, the call
     * succeeds, and the shallow copy is independent here since both fields are immutable strings.
     */
    @Override
    protected WagesDetailModel clone() throws CloneNotSupportedException {
        return (WagesDetailModel)super.clone();
    }

}
