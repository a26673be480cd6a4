/*
 * Holds one product row with a name, a deployment count and a total amount, all kept as strings
 * that nothing here parses.
 */
package com.dorlador.app.module.model;

public class FtpSubmitListModel {

    private String ProductName;
    private String DeploymentCount;
    private String TotalAmount;

    @Override
    public String toString() {
        // Each value is printed in quotes, even when null. BlackPointAllocateModel.toString shows
        // its FtpSubmitList rows through this method.
        return "FtpSubmitListModel{" +
                "ProductName='" + ProductName + '\'' +
                ", DeploymentCount='" + DeploymentCount + '\'' +
                ", TotalAmount='" + TotalAmount + '\'' +
                '}';
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getDeploymentCount() {
        return DeploymentCount;
    }

    public void setDeploymentCount(String DeploymentCount) {
        this.DeploymentCount = DeploymentCount;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String TotalAmount) {
        this.TotalAmount = TotalAmount;
    }
}
