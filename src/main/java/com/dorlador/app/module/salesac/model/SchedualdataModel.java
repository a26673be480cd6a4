/*
 * Holds one date string; the no-argument constructor leaves it null until setDate is called.
 */
package com.dorlador.app.module.salesac.model;

public class SchedualdataModel {
	public SchedualdataModel() {}
	
	public SchedualdataModel(String date)
	{
		Date = date;
	}
	//信息日期
	    private String Date ;

		public String getDate() {
			return Date;
		}

		public void setDate(String date) {
			Date = date;
		}
}
