/*
 * Gathers one record's data into a single object: String fields, Pair-typed fields, String flags,
 * one nested object each of StuInfo, Train_Flow, Train_Pre, Train_Enter, Train_SchoolFee and
 * IntroInfo, and lists of AgentInfo and TagConf. Every member is reached only through a plain
 * getter and setter with no checks, conversions or links between fields, so setting one value
 * never changes another. Callers fill it by calling setters in any order; fields left unset stay
 * null except canFollow and t_canReqInvalid, which start as "0".
 */
package obrelia.com.model.respmodel.train;

import java.util.List;

import obrelia.com.model.IntroInfo;
import obrelia.com.model.TagConf;
import obrelia.com.model.respmodel.Pair;

public class TrainInfo {

	/**
	 * These sixteen String fields are stored exactly as given; nothing here trims, validates or
	 * parses them, so t_birthDay and t_signTime, for example, carry whatever text format the
	 * caller used.
	 */
	private String t_no;
	private String t_phoneNum ;
	private String t_name;
	private String t_idNo;
	private String t_idName;
	private String t_passportNo;
	private String t_qq;
	private String t_wechat;
	private String t_agentPerson;
	private String t_agentTel;
	private String t_address;
	private String t_remark;
	/**
	 * Kept separately from t_phoneNum; setting one leaves the other unchanged, so callers must
	 * fill both if both are needed.
	 */
	private String t_phoneNums;
	private String t_birthDay;
	private String black_info;
	private String t_signTime;
	
	/**
	 * Fourteen Pair-typed fields; each starts null, and each getter returns the same Pair object
	 * its setter received, so caller and this object share one instance.
	 */
	private Pair t_nature;
	private Pair t_provice;
	private Pair t_city;
	private Pair t_sex;
	private Pair t_schooling;
	private Pair t_work;
	private Pair t_sourse;
	private Pair t_type;
	private Pair t_infoFrom;
	private Pair t_status;
	private Pair t_serTeacher;
	private Pair t_courseset;
	private Pair t_schoolZone;
	private Pair t_term;
	
	private String t_canEditIntro;// 意向是否可编辑
	
	/**
	 * The flags below are Strings, not booleans; t_canEdit and t_canTrans start null, while the
	 * two that follow start at "0".
	 */
	private String t_canEdit;
	private String t_canTrans;
	/**
	 * Initialised to "0", so a freshly built object returns "0" from getCanFollow without any
	 * setter call; its name and accessors lack the t_ prefix used by the other flags.
	 */
	private String canFollow = "0";
	/**
	 * Also initialised to "0"; a caller that passes null to setT_canReqInvalid replaces the
	 * default, after which the getter returns null.
	 */
	private String t_canReqInvalid = "0";
	private IntroInfo introInfo;
	
	/**
	 * One nested object per section; each starts null, so reading
	 * getTrain_flow().getFlow_last_time() on a record whose flow was never set throws a
	 * NullPointerException.
	 */
	private Train_SchoolFee train_schoolFee;
	private Train_Flow train_flow;
	private Train_Pre train_pre;
	private Train_Enter train_enter;
	private StuInfo stuInfo;
	
	/**
	 * Four AgentInfo lists, none created here; each getter returns null until a list is set, and
	 * afterwards returns that same list, so adding to it changes this object's contents.
	 */
	private List<AgentInfo> preList;
	private List<AgentInfo> flowList;
	private List<AgentInfo> schoolFeeList;
	private List<AgentInfo> enterList;
	
	/**
	 * Five TagConf lists handled the same way: no empty list is created, and each setter stores
	 * the caller's list reference rather than a copy.
	 */
	private List<TagConf> t_CF_Info;
	private List<TagConf> t_CF_Flow;
	private List<TagConf> t_CF_Order;
	private List<TagConf> t_CF_Tuition;
	private List<TagConf> t_CF_Enter;
	
	public String getT_no() {
		return t_no;
	}
	public void setT_no(String t_no) {
		this.t_no = t_no;
	}
	public String getT_phoneNum() {
		return t_phoneNum;
	}
	public void setT_phoneNum(String t_phoneNum) {
		this.t_phoneNum = t_phoneNum;
	}
	public String getT_name() {
		return t_name;
	}
	public void setT_name(String t_name) {
		this.t_name = t_name;
	}
	public String getT_idNo() {
		return t_idNo;
	}
	public void setT_idNo(String t_idNo) {
		this.t_idNo = t_idNo;
	}
	public String getT_idName() {
		return t_idName;
	}
	public void setT_idName(String t_idName) {
		this.t_idName = t_idName;
	}
	public String getT_passportNo() {
		return t_passportNo;
	}
	public void setT_passportNo(String t_passportNo) {
		this.t_passportNo = t_passportNo;
	}
	public Pair getT_nature() {
		return t_nature;
	}
	public void setT_nature(Pair t_nature) {
		this.t_nature = t_nature;
	}
	public Pair getT_provice() {
		return t_provice;
	}
	public void setT_provice(Pair t_provice) {
		this.t_provice = t_provice;
	}
	public Pair getT_city() {
		return t_city;
	}
	public void setT_city(Pair t_city) {
		this.t_city = t_city;
	}
	public String getT_address() {
		return t_address;
	}
	public void setT_address(String t_address) {
		this.t_address = t_address;
	}
	public Pair getT_sex() {
		return t_sex;
	}
	public void setT_sex(Pair t_sex) {
		this.t_sex = t_sex;
	}
	public String getT_qq() {
		return t_qq;
	}
	public void setT_qq(String t_qq) {
		this.t_qq = t_qq;
	}
	public String getT_wechat() {
		return t_wechat;
	}
	public void setT_wechat(String t_wechat) {
		this.t_wechat = t_wechat;
	}
	public String getT_agentPerson() {
		return t_agentPerson;
	}
	public void setT_agentPerson(String t_agentPerson) {
		this.t_agentPerson = t_agentPerson;
	}
	public String getT_agentTel() {
		return t_agentTel;
	}
	public void setT_agentTel(String t_agentTel) {
		this.t_agentTel = t_agentTel;
	}
	public Pair getT_schooling() {
		return t_schooling;
	}
	public void setT_schooling(Pair t_schooling) {
		this.t_schooling = t_schooling;
	}
	public Pair getT_work() {
		return t_work;
	}
	public void setT_work(Pair t_work) {
		this.t_work = t_work;
	}
	public Pair getT_sourse() {
		return t_sourse;
	}
	public void setT_sourse(Pair t_sourse) {
		this.t_sourse = t_sourse;
	}
	public Pair getT_type() {
		return t_type;
	}
	public void setT_type(Pair t_type) {
		this.t_type = t_type;
	}
	public Pair getT_infoFrom() {
		return t_infoFrom;
	}
	public void setT_infoFrom(Pair t_infoFrom) {
		this.t_infoFrom = t_infoFrom;
	}
	public String getT_remark() {
		return t_remark;
	}
	public void setT_remark(String t_remark) {
		this.t_remark = t_remark;
	}
	public String getT_signTime() {
		return t_signTime;
	}
	public void setT_signTime(String t_signTime) {
		this.t_signTime = t_signTime;
	}
	public Pair getT_status() {
		return t_status;
	}
	public void setT_status(Pair t_status) {
		this.t_status = t_status;
	}
	public Pair getT_serTeacher() {
		return t_serTeacher;
	}
	public void setT_serTeacher(Pair t_serTeacher) {
		this.t_serTeacher = t_serTeacher;
	}
	public Pair getT_courseset() {
		return t_courseset;
	}
	public void setT_courseset(Pair t_courseset) {
		this.t_courseset = t_courseset;
	}
	public Pair getT_schoolZone() {
		return t_schoolZone;
	}
	public void setT_schoolZone(Pair t_schoolZone) {
		this.t_schoolZone = t_schoolZone;
	}
	public Pair getT_term() {
		return t_term;
	}
	public void setT_term(Pair t_term) {
		this.t_term = t_term;
	}
	public Train_Flow getTrain_flow() {
		return train_flow;
	}
	public void setTrain_flow(Train_Flow train_flow) {
		this.train_flow = train_flow;
	}
	public Train_Pre getTrain_pre() {
		return train_pre;
	}
	public void setTrain_pre(Train_Pre train_pre) {
		this.train_pre = train_pre;
	}
	public Train_SchoolFee getTrain_schoolFee() {
		return train_schoolFee;
	}
	public void setTrain_schoolFee(Train_SchoolFee train_schoolFee) {
		this.train_schoolFee = train_schoolFee;
	}
	public Train_Enter getTrain_enter() {
		return train_enter;
	}
	public void setTrain_enter(Train_Enter train_enter) {
		this.train_enter = train_enter;
	}
	public String getT_phoneNums() {
		return t_phoneNums;
	}
	public void setT_phoneNums(String t_phoneNums) {
		this.t_phoneNums = t_phoneNums;
	}
	
	public StuInfo getStuInfo() {
		return stuInfo;
	}
	/**
	 * Stores the StuInfo reference; later setter calls on that StuInfo show up through getStuInfo
	 * too.
	 */
	public void setStuInfo(StuInfo stuInfo) {
		this.stuInfo = stuInfo;
	}
	public String getT_canEdit() {
		return t_canEdit;
	}
	public void setT_canEdit(String t_canEdit) {
		this.t_canEdit = t_canEdit;
	}
	public String getT_birthDay() {
		return t_birthDay;
	}
	public void setT_birthDay(String t_birthDay) {
		this.t_birthDay = t_birthDay;
	}
	public String getBlack_info() {
		return black_info;
	}
	public void setBlack_info(String black_info) {
		this.black_info = black_info;
	}
	public List<TagConf> getT_CF_Info() {
		return t_CF_Info;
	}
	public void setT_CF_Info(List<TagConf> t_CF_Info) {
		this.t_CF_Info = t_CF_Info;
	}
	public List<TagConf> getT_CF_Flow() {
		return t_CF_Flow;
	}
	public void setT_CF_Flow(List<TagConf> t_CF_Flow) {
		this.t_CF_Flow = t_CF_Flow;
	}
	public List<TagConf> getT_CF_Order() {
		return t_CF_Order;
	}
	public void setT_CF_Order(List<TagConf> t_CF_Order) {
		this.t_CF_Order = t_CF_Order;
	}
	public List<TagConf> getT_CF_Tuition() {
		return t_CF_Tuition;
	}
	public void setT_CF_Tuition(List<TagConf> t_CF_Tuition) {
		this.t_CF_Tuition = t_CF_Tuition;
	}
	public List<TagConf> getT_CF_Enter() {
		return t_CF_Enter;
	}
	public void setT_CF_Enter(List<TagConf> t_CF_Enter) {
		this.t_CF_Enter = t_CF_Enter;
	}
	/**
	 * Returns "0" on a new object, as set by the field initialiser, unlike getT_canTrans, which
	 * returns null until set.
	 */
	public String getT_canReqInvalid() {
		return t_canReqInvalid;
	}
	public void setT_canReqInvalid(String t_canReqInvalid) {
		this.t_canReqInvalid = t_canReqInvalid;
	}
	public String getT_canTrans() {
		return t_canTrans;
	}
	public void setT_canTrans(String t_canTrans) {
		this.t_canTrans = t_canTrans;
	}
	/**
	 * Returns the current flag text: "0" unless setCanFollow has replaced it with another value or
	 * null.
	 */
	public String getCanFollow() {
		return canFollow;
	}
	public void setCanFollow(String canFollow) {
		this.canFollow = canFollow;
	}
	/**
	 * Returns the stored list itself, not a copy, so callers iterating it should check for null
	 * first.
	 */
	public List<AgentInfo> getFlowList() {
		return flowList;
	}
	public void setFlowList(List<AgentInfo> flowList) {
		this.flowList = flowList;
	}
	public List<AgentInfo> getPreList() {
		return preList;
	}
	public void setPreList(List<AgentInfo> preList) {
		this.preList = preList;
	}
	public List<AgentInfo> getSchoolFeeList() {
		return schoolFeeList;
	}
	public void setSchoolFeeList(List<AgentInfo> schoolFeeList) {
		this.schoolFeeList = schoolFeeList;
	}
	public List<AgentInfo> getEnterList() {
		return enterList;
	}
	public void setEnterList(List<AgentInfo> enterList) {
		this.enterList = enterList;
	}
	/**
	 * Starts null, unlike canFollow; comparing this flag against "0" on a fresh object therefore
	 * fails.
	 */
	public String getT_canEditIntro() {
		return t_canEditIntro;
	}
	public void setT_canEditIntro(String t_canEditIntro) {
		this.t_canEditIntro = t_canEditIntro;
	}
	public IntroInfo getIntroInfo() {
		return introInfo;
	}
	public void setIntroInfo(IntroInfo introInfo) {
		this.introInfo = introInfo;
	}

}
