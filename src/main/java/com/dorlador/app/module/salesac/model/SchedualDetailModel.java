/*
 * One shift definition: its code and name, a month id and year-month text, start and end times as
 * strings, a rest-time string, and the SchedualItemModel entries under it. SchedualsModel gathers
 * a list of these next to the per-date SchedulModel entries.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class SchedualDetailModel {
	/**
	 * Sets every field except LunchTimeStr, which stays null until setLunchTimeStr runs; the list
	 * is stored by reference, so the caller's later changes to it show here.
	 */
	public SchedualDetailModel(int schedualMonthId,String yearMonth,String schedualCode,String schedualName,String startTimeHH,String endTimeHH,List<SchedualItemModel> schedualItemList)
	{
		SchedualMonthId = schedualMonthId;
		YearMonth = yearMonth;
		SchedualCode = schedualCode;
		SchedualName = schedualName;
		StartTimeHH = startTimeHH;
		EndTimeHH = endTimeHH;
		SchedualItemList = schedualItemList;
	}
		/**班次编码*/
		private String SchedualCode; 
		/**班次月ID*/
		private int SchedualMonthId;
		/**年月*/
		private String YearMonth;
		/**班次名称*/
		private String SchedualName;
		/**开始时间*/
		private String StartTimeHH;
		/**休息*/
		private String LunchTimeStr;
		/**结束时间*/
		private String EndTimeHH;

		private List<SchedualItemModel> SchedualItemList;
		
		
		public String getSchedualCode() {
			return SchedualCode;
		}
		public void setSchedualCode(String schedualCode) {
			SchedualCode = schedualCode;
		}
		public int getSchedualMonthId() {
			return SchedualMonthId;
		}
		public void setSchedualMonthId(int schedualMonthId) {
			SchedualMonthId = schedualMonthId;
		}
		public String getYearMonth() {
			return YearMonth;
		}
		public void setYearMonth(String yearMonth) {
			YearMonth = yearMonth;
		}
		public String getSchedualName() {
			return SchedualName;
		}
		public void setSchedualName(String schedualName) {
			SchedualName = schedualName;
		}
		/**
		 * Start and end times are plain strings; nothing here parses them, checks their format, or
		 * checks that the end falls after the start.
		 */
		public String getStartTimeHH() {
			return StartTimeHH;
		}
		public void setStartTimeHH(String startTimeHH) {
			StartTimeHH = startTimeHH;
		}
		public String getEndTimeHH() {
			return EndTimeHH;
		}
		public void setEndTimeHH(String endTimeHH) {
			EndTimeHH = endTimeHH;
		}
		public String getLunchTimeStr() {
			return LunchTimeStr;
		}
		public void setLunchTimeStr(String lunchTimeStr) {
			LunchTimeStr = lunchTimeStr;
		}
		public List<SchedualItemModel> getSchedualItemList() {
			return SchedualItemList;
		}
		public void setSchedualItemList(List<SchedualItemModel> schedualItemList) {
			SchedualItemList = schedualItemList;
		}

}
