/*
 * Holds a schedule's start, end and lunch times both as separate hour and minute integers and as
 * combined values: Start and End as ints, LunchTime as a string.
 */
package com.dorlador.app.module.salesac.model;

public class ScheduleMealTimeModel {
	
	/**开始时间~小时*/
	private int StartHH;
	/**开始时间~分钟*/
	private int StartMM;
	/**结束时间~小时*/
	private int EndHH;
	/**结束时间~分钟*/
	private int EndMM;
	/**午休时间~小时*/
	private int LunchHH;
	/**午休时间~分钟*/
	private int LunchMM;
	/**开始时间*/
	private int Start;
	/**结束时间*/
	private int End;
    /**午休时间*/
	private String LunchTime;
	public int getStartHH() {
		return StartHH;
	}
	public void setStartHH(int startHH) {
		StartHH = startHH;
	}
	public int getStartMM() {
		return StartMM;
	}
	public void setStartMM(int startMM) {
		StartMM = startMM;
	}
	public int getEndHH() {
		return EndHH;
	}
	public void setEndHH(int endHH) {
		EndHH = endHH;
	}
	public int getEndMM() {
		return EndMM;
	}
	public void setEndMM(int endMM) {
		EndMM = endMM;
	}
	public int getLunchHH() {
		return LunchHH;
	}
	public void setLunchHH(int lunchHH) {
		LunchHH = lunchHH;
	}
	public int getLunchMM() {
		return LunchMM;
	}
	public void setLunchMM(int lunchMM) {
		LunchMM = lunchMM;
	}
	/**
	 * Start and End are set independently of StartHH, StartMM, EndHH and EndMM; nothing here
	 * derives one form from the other, so a caller changing one must update the other itself.
	 */
	public int getStart() {
		return Start;
	}
	public void setStart(int start) {
		Start = start;
	}
	public int getEnd() {
		return End;
	}
	public void setEnd(int end) {
		End = end;
	}
	public String getLunchTime() {
		return LunchTime;
	}
	public void setLunchTime(String lunchTime) {
		LunchTime = lunchTime;
	}
	
}
