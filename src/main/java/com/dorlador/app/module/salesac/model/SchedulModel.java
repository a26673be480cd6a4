/*
 * Assignment of one shift, by code and name, to a date string; all three come from the only
 * constructor and can be replaced through setters.
 */
package com.dorlador.app.module.salesac.model;

public class SchedulModel {
	public SchedulModel(String schedualCode,String schedualName,String date)
	{
		SchedualCode = schedualCode;
		SchedualName = schedualName;
		Date = date;
	}
	/**排班编号*/
	private String SchedualCode;
	/**排班名称*/
	private String SchedualName;
	
	/**信息日期*/
	    private String Date;
	
		public String getSchedualCode() {
			return SchedualCode;
		}
		public void setSchedualCode(String schedualCode) {
			SchedualCode = schedualCode;
		}
		public String getSchedualName() {
			return SchedualName;
		}
		public void setSchedualName(String schedualName) {
			SchedualName = schedualName;
		}
		/**
		 * The date stays a string; nothing here parses or validates it.
		 */
		public String getDate() {
			return Date;
		}
		public void setDate(String date) {
			Date = date;
		}
}
