/*
 * Maps network response models into the page beans that screens display, one static converter per
 * type pair, with no state shared between calls. Single-item converters copy fields one to one,
 * renaming them to the bean's vocabulary and running raw dates through ComUtils.convert2DateStr or
 * its date-time variants. List converters loop over the input and either delegate to the
 * single-item ones or inline the same mapping. Option-style values arrive as Pair objects and go
 * through dyRes2SpinnBean into ModSpinner, which the student converter reuses for each of its
 * dropdown fields. Null handling differs by method, so callers must check each one's precondition.
 */
package obrelia.com.util;

import com.misavia.idcsollib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.model.ClassroomBean;
import obrelia.com.model.CommentBean;
import obrelia.com.model.Cooperate;
import obrelia.com.model.CourseBean;
import obrelia.com.model.CoursePlan;
import obrelia.com.model.DynamicBean;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.ReadyCheck;
import obrelia.com.model.SpActBean;
import obrelia.com.model.StuAgentBean;
import obrelia.com.model.StuAttendance;
import obrelia.com.model.StuEva;
import obrelia.com.model.StuInfoBean;
import obrelia.com.model.TeacherEvalBean;
import obrelia.com.model.respmodel.AgentStu;
import obrelia.com.model.respmodel.AttenStu;
import obrelia.com.model.respmodel.Complain;
import obrelia.com.model.respmodel.CoopUnit;
import obrelia.com.model.respmodel.Course;
import obrelia.com.model.respmodel.Dynamic;
import obrelia.com.model.respmodel.EvaCourse;
import obrelia.com.model.respmodel.Evaluate;
import obrelia.com.model.respmodel.Lecture;
import obrelia.com.model.respmodel.Mon_Ready;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.SpActivity;
import obrelia.com.model.respmodel.Stu;
import obrelia.com.model.respmodel.Term;
import obrelia.com.model.respmodel.User;

/**
 * 
 * <p>Title：ConvertRes2Bean</p>   
 * <p>Description:网络返回参数转换为页面bean文件</p>   
 *
 */
public class ConvertRes2Bean {

	/**
	 * 动态Convert
	 */
	public static DynamicBean dyRes2dyBean(Dynamic dyres){
		// Takes a non-null item. Unlike dyBeanRes2dyBean, it does no null check and does not copy
		// the image set, so list screens get only the single image path.
		DynamicBean db=new DynamicBean();
		db.setId(dyres.getId());
		db.setTitle(dyres.getName());
		db.setContent(dyres.getContent());
		db.setReleaseTime(dyres.getPublic_date());
		db.setScanCount(dyres.getScan_count());
		// This call runs after the raw assignment above, so the bean ends up holding the formatted
		// date string.
		db.setReleaseTime(ComUtils.convert2DateStr(dyres.getPublic_date()));
		db.setImglpath(dyres.getImglpath());
        db.setUrl(dyres.getUrl());
		return db;
	}
	
	/**
	 * 动态list convert
	 */
	public static List<DynamicBean> dyListRes2dyBean(List<Dynamic> dylist){
		List<DynamicBean> dbl=new ArrayList<DynamicBean>();
		// An input that StringUtil.isNul rejects yields an empty list, never null, so callers can
		// iterate the result directly.
		if(StringUtil.isNul(dylist))return dbl;
		for(Dynamic dy:dylist){
			dbl.add(dyRes2dyBean(dy));
		}
		return dbl;
	}

	/**
	 * Term convert
	 */
	public static CoursePlan dyRes2TermBean(Term term){
		CoursePlan tb=new CoursePlan();
		// Term id and name fill the course code and name slots of CoursePlan, and the term date
		// becomes the formatted begin date.
		tb.setCourseCode(term.getId());
		tb.setCourseName(term.getName());
		tb.setCourseBeginDate(ComUtils.convert2DateStr(term.getDate()));
		return tb;
	}
	
	/**
	 * 动态listTerm convert
	 */
	public static List<CoursePlan> dyListRes2TermBean(List<Term> tlist){
		// The list must be non-null, or the for-each throws NullPointerException. Each Term inside
		// must also be non-null, since dyRes2TermBean dereferences it.
		List<CoursePlan> tbl=new ArrayList<CoursePlan>();
		for(Term t:tlist){
			tbl.add(dyRes2TermBean(t));
		}
		return tbl;
	}
	
	/**
	 * spinerConvert
	 */
	public static ModSpinner dyRes2SpinnBean(Pair pair){
		// Returns null instead of a bean when StringUtil.isNul judges the pair empty, so setters
		// receiving this result must tolerate null. The student converter depends on this for
		// absent dropdown values.
		if(StringUtil.isNul(pair))return null;
		ModSpinner ms=new ModSpinner();
		// The pair's code becomes the spinner key, its name the displayed value and its reserve
		// the extra value.
		ms.setKey(pair.getCode());
		ms.setValue(pair.getName());
		ms.setOtherValue(pair.getReserve());
		return ms;
	}
	
	/**
	 * spiner list Convert
	 */
	public static List<ModSpinner> dyListRes2SpinnBean(List<Pair> slist){
		List<ModSpinner> msl=new ArrayList<ModSpinner>();
		// Null pairs map to null entries rather than being skipped, so the output keeps the
		// input's size and positions.
		for(Pair t:slist){
			msl.add(dyRes2SpinnBean(t));
		}
		return msl;
	}
	/**
	 * CoopUnit Convert
	 */
	public static Cooperate dyRes2CoopBean(CoopUnit res){
		Cooperate ms=new Cooperate();
		ms.setCoopName(res.getName());
		ms.setHasEmploy(ComUtils.string2boolean(res.getHas_employ()));
		ms.setCoopMoneyAbout(res.getSalary());
		ms.setCoopId(res.getId());
		ms.setCoopaddress(res.getAddr());
		// Stored as a flag string: if string2boolean returns true for the response value the bean
		// gets "1", otherwise "0". has_employ above, by contrast, is kept as a boolean.
		ms.setFree_stay(ComUtils.string2boolean(res.getFree_stay())?"1":"0");
		ms.setManage_years(res.getManage_years());
		ms.setOpera_area(res.getOpera_area());
		ms.setOpera_nature(res.getOpera_nature());
		ms.setProjects(res.getProjects());
		ms.setStars(res.getStars());
		ms.setType(res.getType());
		ms.setVacancy_job(res.getVacancy_job());
		ms.setVacancy_require(res.getVacancy_require());
		ms.setConnList(res.getConnList());
		return ms;
	}

	/**
	 * 动态listCoopUnit convert
	 */
	public static List<Cooperate> dyListRes2CoopBean(List<CoopUnit> tlist){
		List<Cooperate> tbl=new ArrayList<Cooperate>();
		for(CoopUnit t:tlist){
			tbl.add(dyRes2CoopBean(t));
		}
		return tbl;
	}
	
	/**
	 * 动态Convert
	 */
	public static DynamicBean dyBeanRes2dyBean(Dynamic dyres){
		// Detail variant of dyRes2dyBean: it returns null when the response is judged empty, and
		// it also carries the full image set.
		if(StringUtil.isNul(dyres))return null;
		DynamicBean db=new DynamicBean();
		db.setId(dyres.getId());
		db.setContent(dyres.getContent());
		db.setTitle(dyres.getName());
		db.setReleaseTime(dyres.getPublic_date());
		db.setScanCount(dyres.getScan_count());
		db.setReleaseTime(ComUtils.convert2DateStr(dyres.getPublic_date()));
		db.setImglpath(dyres.getImglpath());
		// The bean always gets a fresh list, empty when imgset is null, so the detail screen never
		// receives a null image list.
		ArrayList<String> ls=new ArrayList<String>();
		if(dyres.getImgset()!=null){
			ls.addAll(dyres.getImgset());
		}
		db.setImglist(ls);
		db.setUrl(dyres.getUrl());
		return db;
	}
	
	public static List<SpActBean> spactListRes2spactBean(List<SpActivity> reslist){
		List<SpActBean> dbl=new ArrayList<SpActBean>();
		// Inlines the same field mapping as spactRes2spactBean but leaves out the image set. The
		// list must be non-null.
		for(SpActivity dyres:reslist){
			SpActBean db=new SpActBean();
			db.setId(dyres.getId());
			db.setTitle(dyres.getName());
			db.setInitiator(dyres.getLaucher());
			db.setCooperator(dyres.getPartner());
			db.setLecturerMission(dyres.getLecturer_group());
			db.setActivityTime(ComUtils.convert2DateStr(dyres.getTime()));
			db.setHostPlace(dyres.getAddr());
			db.setJoinCost(dyres.getFee());
			db.setRegistWay(dyres.getEntry_mode());
			db.setRegistEndTime(ComUtils.convert2DateStr(dyres.getTimeline()));
			db.setSizeOfOrg(dyres.getOrganization_scale());
			db.setRegistStatus(dyres.getSigned());
			db.setCommentStatus(dyres.getEvaluated());
			db.setIntroduction(dyres.getContent());
			db.setScanCount(dyres.getScan_count());
			// Release time is set only when public_date is present, so items without one keep the
			// bean's default instead of running the formatter on an empty value.
			if(!ComUtils.isEmptyOrNull(dyres.getPublic_date()))
			db.setReleaseTime(ComUtils.convert2DateStr(dyres.getPublic_date()));
			db.setImglpath(dyres.getImglpath());	
			dbl.add(db);
		}
		return dbl;
	}
	
	public static SpActBean spactRes2spactBean(SpActivity dyres){
		SpActBean db=new SpActBean();
		db.setId(dyres.getId());
		db.setTitle(dyres.getName());
		db.setInitiator(dyres.getLaucher());
		db.setCooperator(dyres.getPartner());
		db.setLecturerMission(dyres.getLecturer_group());
		db.setActivityTime(ComUtils.convert2DateStr(dyres.getTime()));
		db.setHostPlace(dyres.getAddr());
		db.setJoinCost(dyres.getFee());
		db.setRegistWay(dyres.getEntry_mode());
		db.setRegistEndTime(ComUtils.convert2DateStr(dyres.getTimeline()));
		db.setSizeOfOrg(dyres.getOrganization_scale());
		db.setRegistStatus(dyres.getSigned());
		db.setCommentStatus(dyres.getEvaluated());
		db.setIntroduction(dyres.getContent());
		db.setScanCount(dyres.getScan_count());
		// Unlike the list version, this formats the release date unconditionally.
		db.setReleaseTime(ComUtils.convert2DateStr(dyres.getPublic_date()));
		db.setImglpath(dyres.getImglpath());	
		// Same copy pattern as dyBeanRes2dyBean: the bean gets its own list, empty when imgset is
		// null.
		ArrayList<String> ls=new ArrayList<String>();
		if(dyres.getImgset()!=null){
			ls.addAll(dyres.getImgset());
		}
		db.setImgList(ls);
		return db;
	}
	
	public static List<CommentBean> evaluateListRes2commBean(List<Evaluate> reslist){
		List<CommentBean> dbl=new ArrayList<CommentBean>();
		for(Evaluate dyres:reslist){
			CommentBean db=new CommentBean();
			db.setContent(dyres.getContent());
			// Commenter id and nickname come from the nested User, so each Evaluate must carry a
			// non-null user or getUid throws NullPointerException.
			User u=dyres.getUser();
			db.setId(u.getUid());
			db.setName(u.getNickname());
			dbl.add(db);
		}
		return dbl;
	}
	
	/**
	 * 讲堂吧Convert
	 */
	public static List<ClassroomBean> lectureListRes2classroomtBean(List<Lecture> reslist){
		List<ClassroomBean> lb=new ArrayList<ClassroomBean>();
		// The lecture's href becomes the bean URL and its type becomes the classify field.
		for(Lecture res:reslist){
			ClassroomBean b=new ClassroomBean();
			b.setId(res.getId());
			b.setTitle(res.getName());
			b.setClassify(res.getType());
			b.setScanCount(res.getScan_count());
			b.setReleaseTime(ComUtils.convert2DateStr(res.getPublic_date()));
			b.setUrl(res.getHref());
			b.setThumbnail(res.getThumbnail());
			lb.add(b);
		}
		return lb;
	}
	
	/**
	 * 代理学生Convert
	 */
	public static List<StuAgentBean> agentstuListRes2stuagentBean(List<AgentStu> reslist){
		List<StuAgentBean> lb=new ArrayList<StuAgentBean>();
		for(AgentStu res:reslist){
			StuAgentBean b=new StuAgentBean();
			b.setId(res.getId());
			b.setName(res.getName());
			b.setPhone(res.getPhone());
			b.setRegisterType(res.getSign_type());
			b.setResStatus(res.getStatus());
			// Registration time uses convert2DateTimeStr rather than convert2DateStr, so this
			// field goes through the date-time formatter instead of the date-only one.
			b.setRegisterTime(ComUtils.convert2DateTimeStr(res.getDate_time()));
			b.setRemark(res.getRemark());
			b.setLevel(res.getLevel());
			b.setNextCount(res.getNext_count());
			lb.add(b);
		}
		return lb;		
	}
	
	/**
	 * 课表Convert
	 */
	public static List<CourseBean> courseListRes2courseBean(List<Course> reslist){
		List<CourseBean> lb=new ArrayList<CourseBean>();
		for(Course res:reslist){
			CourseBean b=new CourseBean();
			b.setCourseCode(res.getId());
			b.setCourseName(res.getName());
			b.setCourseTeacher(res.getTeacher());
			b.setCourseClassRoom(res.getClassroom());
			// Begin and end dates are formatted into the bean's delay fields, while the class time
			// string is copied unformatted.
			b.setCourseDelay_begin(ComUtils.convert2DateStr(res.getBegin_date()));
			b.setCourseDelay_end(ComUtils.convert2DateStr(res.getEnd_date()));
			b.setCourseTime(res.getTime());
			lb.add(b);
		}
		return lb;		
	}

	/**
	 * 教师评价Convert
	 */
	public static List<TeacherEvalBean> evacourseListRes2teacherevalBean(List<EvaCourse> reslist){
		List<TeacherEvalBean> lb=new ArrayList<TeacherEvalBean>();
		for(EvaCourse res:reslist){
			TeacherEvalBean b=new TeacherEvalBean();
			b.setId(res.getId());
			// The evaluated course's name is stored as the course type. Evaluation content and
			// score come from the evauate_* fields as spelled in the response.
			b.setCourseType(res.getName());
			b.setTeacher_no(res.getTeacher_no());
			b.setCourseTeacher(res.getTeacher());
			b.setStartTime(ComUtils.convert2DateStr(res.getBegin_date())); 
			b.setEndTime(ComUtils.convert2DateStr(res.getEnd_date()));
			b.setContent(res.getEvauate_content());
			b.setCommStatus(res.getEvaluated());
			b.setScore(res.getEvauate_score());
			b.setTeacher_no(res.getTeacher_no());
			lb.add(b);
		}
		return lb;		
	}
	
	
	//-----------------------------------------------
	/**
	 * Complain Convert
	 */	
	public static StuEva convertRes2StuEvaBean(Complain res){
		// A null complaint yields null, so the list converter adds null entries for null items.
		// Handle and complain times are copied as given, with no date formatting.
		if(res==null)return null;
		StuEva b=new StuEva();
		b.setHandlerTime(res.getHandle_time());
		b.setHandler(res.getHandler());
		b.setHandlerResult(res.getHandle_result());
		b.setHandlerDivi(res.getHandle_dist());
		b.setEvaCode(res.getId());
		b.setEvaContent(res.getContent());
		b.setEvaDepartment(res.getPartment());
		b.setHandlerContent(res.getHandle_content());
		b.setEvaTime(res.getComplain_time());
		return b;
	}
	
	/**
	 * ComplainList Convert
	 */
	public static List<StuEva> convertRes2StuEvaListBean(List<Complain> reslist){
		List<StuEva> ll=new ArrayList<StuEva>();
		for(Complain res:reslist){
			ll.add(convertRes2StuEvaBean(res));
		}
		return ll;
	}
	
	//-----------------------------------------------
	/**
	 * AttStu Convert
	 */	
	public static StuAttendance convertRes2AttStuBean(AttenStu res){
		if(res==null)return null;
		StuAttendance a=new StuAttendance();
		a.setIdentity(res.getId());
		String resatt=res.getAttencode();
		// A missing or empty attendance code defaults to "01". For example, an item with attencode
		// "" is shown with "01", while "02" passes through unchanged.
		if( StringUtil.isEmpty(resatt)){
			resatt="01";
		}
		a.setAttendance(resatt);
		a.setHasSign(res.getSigned());
		a.setName(res.getName());
		return a;		
	}
	
	/**
	 * AttStuList Convert
	 */
	public static List<StuAttendance> convertRes2AttStuListBean(List<AttenStu> reslist){
		List<StuAttendance> ll=new ArrayList<StuAttendance>();
		for(AttenStu res:reslist){
			// Null items become null entries, because convertRes2AttStuBean returns null for them.
			ll.add(convertRes2AttStuBean(res));
		}
		return ll;
	}
	
	//-----------------------------------------------
	/**
	 * StuList Convert
	 */
	public static List<StuInfoBean> stuListRes2stuinfoBean(List<Stu> reslist){
		List<StuInfoBean> ll=new ArrayList<StuInfoBean>();
		for(Stu res:reslist){
			// Each student goes through the detail converter, so list and detail screens share one
			// mapping.
			ll.add(stuListRes2stuinfoBeanDetail(res));
		}
		return ll;
	}
	
	public static StuInfoBean stuListRes2stuinfoBeanDetail(Stu res){
		StuInfoBean ll=new StuInfoBean();
		ll.setId(res.getId());
		// Note time goes through convert2DateTimeSStr, a different formatter from the date-only
		// fields below.
		ll.setNoteDate(ComUtils.convert2DateTimeSStr(res.getNotetime()));
		ll.setName(res.getName());
		ll.setRealName(res.getRealname());
		ll.setIdname(res.getIdname());
		ll.setIdno(res.getIdno());
		// Each Pair-typed field goes through dyRes2SpinnBean, so a missing value leaves that
		// spinner field null instead of throwing.
		ll.setAdda(dyRes2SpinnBean(res.getAdda()));
		ll.setAddb(dyRes2SpinnBean(res.getAddb()));
		ll.setAddc(res.getAddc());
		ll.setMobilePhone(res.getPhone());
		ll.setTelPhone(res.getPhones());
		ll.setOrderTypeMs(dyRes2SpinnBean(res.getFollow_type()));
		ll.setIntentionCourseMs(dyRes2SpinnBean(res.getCourse()));
		ll.setStuStatusMs(dyRes2SpinnBean(res.getStatus()));
		ll.setOrderDate(ComUtils.convert2DateStr(res.getLast_follow_date()));
		ll.setContactDate(ComUtils.convert2DateStr(res.getNext_connect_date()));
		ll.setOrderWayMs(dyRes2SpinnBean(res.getFollow_method()));
		ll.setOrderContent(res.getFollow_content());
		ll.setRemark(res.getRemark());
		ll.setWeChat(res.getWechat());
		ll.setQQ(res.getQq());
		ll.setStuSourceMs(dyRes2SpinnBean(res.getSource()));
		ll.setStuClassifyMs(dyRes2SpinnBean(res.getType()));	
		ll.setMateMs(dyRes2SpinnBean(res.getMate()));	
		ll.setPre_fee(res.getPre_fee());
		// Student number, class and room are set only when present, so the bean keeps its own
		// default when the response omits them.
		if(res.getStuNo()!=null){
			ll.setStuNo(res.getStuNo());
		}
		if(res.getClassInfo()!=null){
			ll.setClassInfo(res.getClassInfo());
		}
		if(res.getRoomInfo()!=null){
			ll.setRoomInfo(res.getRoomInfo());
		}
		ll.setSchool_fee(res.getSchool_fee());
		ll.setOwn_school_fee(res.getOwn_school_fee());
		ll.setBoard_pre_fee(res.getBoard_pre_fee());
		ll.setBoard_fee(res.getBoard_fee());
		ll.setBed_fee(res.getBed_fee());
		ll.setSecure_fee(res.getSecure_fee());
		ll.setIfboard(res.getIfboard());
		ll.setSoldier(res.getSoldier());
		ll.setTerminfo(dyRes2SpinnBean(res.getTerminfo()));
		ll.setSzinfo(dyRes2SpinnBean(res.getSzinfo()));
		ll.setTeacherName(res.getTeacherName());
		ll.setUg_name(res.getUg_name());
		ll.setUg_phone(res.getUg_phone());
		
		ll.setPassportno(res.getPassportno());
		ll.setStu_status(res.getStu_status());
		ll.setTime_fee(res.getTime_fee());
		ll.setTime_flo(res.getTime_flo());
		ll.setTime_in(res.getTime_in());
		ll.setTime_pre(res.getTime_pre());
		
		return ll;
	}
	
	//-----------------------------------------------

	public static List<ReadyCheck>  toReadyCheck(List<Mon_Ready> list){
		List<ReadyCheck> rl=new ArrayList<>();
		// An input rejected by StringUtil.isNul yields an empty list. Otherwise each Mon_Ready is
		// wrapped by the ReadyCheck constructor, which does the field mapping itself.
		if(StringUtil.isNul(list)){return rl;}
		for (Mon_Ready mon_Ready : list) {
			rl.add(new ReadyCheck (mon_Ready));
		}
		return rl;
	}
	
}
