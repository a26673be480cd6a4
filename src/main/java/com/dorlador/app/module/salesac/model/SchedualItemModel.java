/*
 * Bean holding one shift day's date string behind a getter and setter.
 */
package com.dorlador.app.module.salesac.model;

/**
 * 班次中的一天
 */
public class SchedualItemModel {

	/**日期*/
	private String Date;

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}
}
