/*
 * Supplies the app's shared values as static fields and computes nothing: String codes made of
 * digits for plan, visit, answer, KPI and attendance states and types, String keys that begin with
 * "Ctrl", and a few int values. Most are final constants, but Collection, FEEDBACK,
 * POSITIONTYPE_CURRENT, WEEK_SALE_REPORT, SALETIBAO, SALETIBAO_POS, STOCKTIBAO, MONTHLYRACK,
 * MONTHLYPRICE and VISITPLAN_CURRENT are plain static fields that any code may reassign at run
 * time, so they act as state shared by the whole process. POSITIONTYPE_CURRENT starts empty and
 * holds no position code until something writes it.
 */
package com.dorlador.app.constant;

/**
 * The final modifier only blocks subclassing; with no constructor declared, Java still gives the
 * class a public no-argument one. Each final static field set from a literal is a compile-time
 * constant, which the compiler copies into every class that reads it, so changing such a value
 * takes a rebuild of its users, while the non-final fields are read at run time and a write to
 * them is seen by later readers.
 */
public final class AppConstant {


	/**
	 * 公告拍照最大数量6
	 */
	public final static int PhotoMaxNumber = 6;
	/**
	 * 刷新数据
	 */
	public final static int REFRESH_DATA = 18;
	/**
	 * 待提交
	 */
	public final static String Nostart = "5000700";
	/**
	 * 已排期
	 * 
	 */
	public final static String Process = "5000701";
	/**
	 * 已开始
	 * 
	 */
	public final static String Audited = "5002000";
	/**
	 * 已结束
	 * 
	 */
	public final static String EndPlan = "5000702";
	/**
	 * 已过期
	 * 
	 */
	public final static String Expired = "5001040";
	/**
	 * 审核未通过
	 */
	public final static String AuditFailed = "500300";

	/**
	 * 待审核
	 */
	public final static String InAudit = "5001000";

	/**
	 * 未拜访
	 */
	public final static String NotVisit = "5001020";

	/**
	 * 正在拜访
	 * 
	 */
	public final static String Visiting = "5001010";

	/**
	 * 已拜访
	 * 
	 */
	public final static String HasVisited = "5001030";

	/**
	 * 全部(这个参数不用改)
	 */
	public final static String All = "5000000";
	/**
	 * 输入类型C
	 */
	public final static String Ctype = "50030";
	/**
	 * 输入类型A
	 */
	public final static String Atype = "50010";
	/**
	 * 输入类型B
	 */
	public final static String Btype = "50020";
	/**
	 * 输入类型D1
	 */
	public final static String D1type = "50040";
	/**
	 * 输入类型D2
	 */
	public final static String D2type = "50050";
	/**
	 * 输入类型D3
	 */
	public final static String D3type = "50060";
	/**
	 * 输入类型D4
	 */
	public final static String D4type = "50070";
	/**
	 * 输入类型D5
	 */
	public final static String D5type = "50080";
	/**
	 * 输入类型D6
	 */
	public final static String D6type = "50090";
	/**
	 * 输入类型D7
	 */
	public final static String D7type = "50000";
	/**
	 * 输入类型Q
	 */
	public final static String Qtype = "50100";

	/**
	 * 每日工作 <kpi>
	 */
	public final static String DAILY_ROUNTINES = "930";

	/**
	 * 拜访计划 <挂网活动datalistitem>
	 */
	public final static String VISIT_PLAN = "940";


	/**
	 * 会议
	 * <penId="910"></penId>
	 */
	public final static String CONFERENCE = "910";

	/**
	 * 出差,培训
	 * <penId="950"></penId>
	 */
	public final static String BUSINESS_TRAVEL = "950";

	/**
	 * 输入键盘text
	 */
	public final static String Keybord_text = "100022";
	/**
	 * 输入键盘num
	 */
	public final static String Keybord_num = "100021";
	/**
	 * 输入键盘date
	 */
	public final static String Keybord_date = "100023";

	/**
	 * 选择
	 */
	public final static String Answertype1 = "800004";
	/**
	 * 主题 *
	 */
	public final static String AnsweTypeTitle = "-999";
	/**
	 * 经纬度坐标 *
	 */
	public final static String AnsweTypeLocation = "8000015";
	/**
	 * 主观题
	 */
	public final static String Answertype2 = "800001";
	/**
	 * 唯一值
	 */
	public final static String Answertype3 = "800002";
	/**
	 * 核查
	 */
	public final static String Answertype4 = "800003";
	/**
	 * 拍照
	 */
	public final static String Answertype5 = "800005";
	/**
	 * 拍照+文本
	 */
	public final static String Answertype6 = "800006";
	/**
	 * 拍照
	 **/
	public final static String Answertype7 = "30060";
	/**
	 * HK选择
	 */
	public final static String AnswertypeHk7 = "800007";
	/**
	 * 正式工 *
	 */
	public static final String POSITIONTYPE_SALER = "5000410";
	/**
	 * 临时工 *
	 */
	public static final String POSITIONTYPE_SUPERVISOR = "5000420";
	/**
	 * 巡视店员 *
	 */
	public static final String POSITIONTYPE_SALER_MOVABLE = "5000490";


	/**
	 * 正式工作计划
	 */
	public static final String OFFICIAL_JOB = "920";
	/**
	 * 考勤管理
	 * */
	public static final String EMPLOY_PLAN = "970";

	/**
	 * 登陆显示位置
	 * 
	 * */
	public static final String LOGINFROMTYPE = "800200";

	/**
	 * 考勤管理
	 * */
	public final static String VACATION = "960";

	/**
	 * 推送数据 *
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "REFRESH_MESSAGE_RECEIVED_ACTION";

	/**
	 * 消息状态 REDDOT-KITKAEY
	 * */
	 public static String Collection= "CtrlCollection";
	 /**
	  * kitKey==FEEDBACK
	  * */
	 public static String FEEDBACK="CtrlFeedBack";
	
	/**
	 * 上下班 请假申请 加班申请 外出 费用太明细
	 */
	public final static String ONJOBSTATUS = "3000010";
	/**
	 * LEFTSTATUS and LEAVINGSTATUS carry on the seven-digit series begun by ONJOBSTATUS in steps
	 * of 10: 3000010, 3000020, 3000030.
	 */
	public final static String LEFTSTATUS = "3000020";
	public final static String LEAVINGSTATUS = "3000030";
	/**
	 * The TYPE_ codes are five digits, 30000 to 30050 in steps of 10, but are not declared in
	 * value order: TYPE_EXPENSE is 30010 though listed last, while TYPE_VACATE through
	 * TYPE_SCHEDULE take 30000 and then 30020 to 30050.
	 */
	public final static String TYPE_VACATE = "30000";
	public final static String TYPE_OVERTIME = "30020";
	public final static String TYPE_OUTPLAN = "30030";
	public final static String TYPE_LEAVE = "30040";
	public final static String TYPE_SCHEDULE = "30050";
	public final static String TYPE_EXPENSE = "30010";
	/**
	 * ENTRYSTATUS has the seven-digit form of the status codes above, not the five-digit TYPE_
	 * form, and takes 3000050, leaving 3000040 unused in this class.
	 */
	public final static String ENTRYSTATUS = "3000050";
	
	/**
	 * Final, unlike the non-final Ctrl keys below such as SALETIBAO and STOCKTIBAO. Two pairs hold
	 * equal strings: STOCKTIBAO and CtrlOutOfStock are both "CtrlOutOfStock", and
	 * VISITPLAN_CURRENT and VISITPLAN_IN are both "940010", so a comparison against either side
	 * matches the same input until the non-final one is reassigned.
	 */
	public final static String ctrlQA = "CtrlQA";

	/**当前的职位 专柜和专卖店*/
	public static String POSITIONTYPE_CURRENT="";
	
	/**
	 * 周报销售量
	 * */
	public static String WEEK_SALE_REPORT ="CtrlWeekSalesVolume";
	/**
	 * 销售提报
	 * */
	public static String SALETIBAO ="CtrlSalesVolume";
	/**
	 * pos销售提报
	 * */
	public static String SALETIBAO_POS ="CtrlPosSalesVolume";
	/**
	 * 断货提报
	 * */
	public static String STOCKTIBAO ="CtrlOutOfStock";
	/**
	 * 专卖店--分销提报
	 * */
	public final static String CtrlDistribution ="CtrlDistribution";
	
	//@@@@@@@@@@@@@@@@@@@是否分销@@@@@@@@@@@@@
	/**
	 * 是否分销
	 * */
	public final static int IsDistribution_yes=66001;
	/**
	 * 是否分销
	 * */
	public final static int IsDistribution_no=66002;
	/**
	 * 是否分销
	 * */
	public final static int IsDistribution_uknow=66003;
	
	/**
	* 陳列檢核
	*/
	public final static String KPIDIANJIAN = "04";
	/**
	 * 达标
	 */
	public final static String KPITG = "01";
	/**
	* 面陈、堆陈
	*/
	public final static String KPIDISPLAY = "03";
	/**
	* 未申报
	*/
	public final static String KPISTATUS_NOTREPORTED = "800100";
	/**
	* 未提交
	*/
	public final static String KPISTATUS_NOSUBMMITED = "800110";
	/**
	* 审批中
	*/
	public final static String KPISTATUS_UNDERAPPROVAL = "800120";
	/**
	* 审批不通过
	*/
	public final static String KPISTATUS_AUDITNOTPASS = "800140";
	/**
	* 审批通过
	*/
	public final static String KPISTATUS_AUDITPASS = "800130";
	/**
	* 已完成
	*/
	public final static String KPISTATUS_COMPLETED = "800150";
	/**
	 * 终端动销的拜访检核
	 * */
	public final static String ctrlPriceAnomaly="CtrlPriceAnomaly";
	/**
	 * 终端动销的拜访检核
	 * */
	public final static String CtrlOutOfStock="CtrlOutOfStock";
	/**
	 * 终端动销的拜访检核
	 * */
	public final static String CtrlStock="CtrlStock";
	/**
	 * 终端动销的拜访检核
	 * */
	public final static String ctrlPromotionalActivity="CtrlPromotionalActivity";
	/**
	 * 终端动销的拜访检核
	 * */
	public final static String ctrlStoreRack="CtrlStoreRack";
	/**
	 * 终端动销的拜访检核
	 * */
	public final static String ctrlSecondaryDisplay="CtrlSecondaryDisplay";
	/**
	 * 终端动销的拜访检核
	 * */
	public final static String ctrlStorePromoter="CtrlStorePromoter";
	/**
	 * 终端价值化之陳列照
	 * */
	public final static String CtrlDisplayCollection="CtrlDisplayCollection";
	/**
	 * 终端价值化之月陈列表
	 * */
	public static String MONTHLYRACK="CtrlMonthlyRack";
	/**
	 * 终端价值化之陳列照
	 * */
	public static String MONTHLYPRICE="CtrlMonthlyPrice";
	/**
	 * 计划中的position_Current
	 * */
	public static String VISITPLAN_CURRENT="940010";
	/**
	 * 拜访
	 * */
	public final static String VISITPLAN_IN="940010";
	/**
	 * 计划外
	 * */
	public final static String VISITPLAN_OUT="940020";
}
