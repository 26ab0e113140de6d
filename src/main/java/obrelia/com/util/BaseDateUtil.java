/*
 * Caches server-supplied reference data as fastjson strings in SPUtil storage under three keys,
 * SDF_BASEDATE, SDF_HREF and SDF_COURSESET, and answers each lookup by reading and parsing the
 * stored string again, holding nothing in memory. A store method must have run before the matching
 * getters return data; otherwise they fall back to an empty list, null or an empty string. The KEY
 * and HREF enums each pick one field of the parsed BaseDate or HrefSet through a switch. The
 * course-set getters search the parsed Cer_CourseSet list for the set whose Pair code matches, and
 * getUnderCoursesList and getCourseCRList reuse getCerCourseList for that search.
 */
package obrelia.com.util;

import com.alibaba.fastjson.JSON;
import com.misavia.idcsollib.util.SPUtil;
import com.misavia.idcsollib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.model.CRModel;
import obrelia.com.model.respmodel.BaseDate;
import obrelia.com.model.respmodel.Cer_Course;
import obrelia.com.model.respmodel.Cer_CourseSet;
import obrelia.com.model.respmodel.HrefSet;
import obrelia.com.model.respmodel.Pair;

/**
 * All members are static and the class has no fields, so the preferences store is its only shared
 * state and the latest store call for a key replaces what earlier calls wrote.
 */
public class BaseDateUtil {

    //---------------------------------[BaseDate ]---------------------------------------------
    /**
     * 存储基础信息 <br>
     * @param json
     */
    public static void storeBaseDate(String json) {
        // Writes the caller's JSON as is, replacing any earlier value; getBaseDateByKey and
        // getAgentBaseUrl later parse it as BaseDate, so entries whose names do not match
        // BaseDate's properties are not picked up on read.
        SPUtil.put("SDF_BASEDATE", json);
    }

    /**
     * 保存基础数据，以BaseDate形式，格式希望一致func:storeBaseDate(String json) <br>
     * @param baseDate
     */
    public static void storeBaseDate(BaseDate baseDate) {
        // Serializes with fastjson and delegates to the String overload, so both overloads write
        // the same key and a stored BaseDate reads back through getBaseDateByKey.
        storeBaseDate(JSON.toJSONString(baseDate));
    }

    /**
     * 基础数据的 KEY
     */
    public enum KEY {
        /**
         * Each constant has its own case in getBaseDateByKey's switch that returns the BaseDate
         * list of the same name; a constant added here without a new case falls to the default
         * branch and yields an empty list.
         */
        credentials,//证件
        degrees,//学历
        jobs,//工作
        staies,//国外停留年限
        discounts,//折扣类型
        courses,//报名课程
        school_zones,//校区
        enrol_dists,//报名区域
        sexs,//性别
        fee_types,//收费类型
        mates,//是否是第二人

        follow_progresses,//跟进进度
        follow_methods,//跟进方式

        stu_sources,//学生来源
        stu_types,//学生类型
        stu_statuses,//学生状态
        follow_types,//跟进类型

        attendances,//提醒方式

        areafir,//地区环境
        evadiv,//环境评分
        classrooma,//教学环境
        classroomb,//教学设备
        classroomsrc,//课程来源
        classroomformat,//课程类型
        student_kind,//学生类型
        mana_years,//经营年限
        mana_natures,//经营性质
        mana_types,//经营类型
        mana_areas,//经营面积
        mana_staies,//经营营业额
        mana_projects,//科目类

        nations,//民族
        chill_div,//子女人数
        pay_nature,//付款方式
        info_from,//信息来源
        coop_info_from,//信息来源(转介)

        star_level,//星级
        conn_close,//联系密切
        prelec_type,//前次培训类
        preenter_div,//前次培训方向
        student_status,//学生状态
        group_dis,//培训组提供的服务

        mana_typea,//主要
        mana_typeb,//最近一期
        mana_type_add,//增加管理计划
        mana_ermAroud,//企业常年周边
        courseInfos,//师资缩略信息

        check_cooptype,//审核查看结果

        test_range,//权重
        test_stage,//阶段
        test_div,//方式
        test_type,//类型

        train_invalids,//无效培
        backOrderReasons,//退课学员
        blackReason,//黑名单类型
        testOkKbn,//合格状态
    }

    /**
     * 根据 KEY 获取基础数据列表 <br>
     * 没有存储基础数据时返回空列表
     * @return
     */
    public static List<Pair> getBaseDateByKey(KEY key) {
        // A new list is built on every call and filled by copying, so callers may add to or clear
        // the result without changing the stored data.
        List<Pair> pairs = new ArrayList<Pair>();
        // The whole stored JSON is read and parsed again on each lookup; with the empty default,
        // fastjson yields no object and the check below returns the empty list.
        String json = (String) SPUtil.get("SDF_BASEDATE", "");
        BaseDate baseDate = JSON.parseObject(json, BaseDate.class);
        if (StringUtil.isNul(baseDate))
            return pairs;
        // Every case follows one pattern: copy the matching BaseDate list only when it is present,
        // so a field missing from the stored JSON gives an empty result instead of a failed
        // addAll. Example: with stored JSON holding two entries under sexs, KEY.sexs returns those
        // two Pairs in their stored order, while KEY.nations returns an empty list if nations is
        // absent.
        switch (key) {
            //--------------------------------------------------------------报名基础信息
            case credentials://'证件'
                if(StringUtil.notNull(baseDate.getCredentials()))
                    pairs.addAll(baseDate.getCredentials());
                break;
            case degrees://'学历'
                if(StringUtil.notNull(baseDate.getDegrees()))
                    pairs.addAll(baseDate.getDegrees());
                break;
            case jobs://'工作'
                if(StringUtil.notNull(baseDate.getJobs()))
                    pairs.addAll(baseDate.getJobs());
                break;
            case staies://'国外停留年限'
                if(StringUtil.notNull(baseDate.getStaies()))
                    pairs.addAll(baseDate.getStaies());
                break;
            case discounts://'折扣类型'
                if(StringUtil.notNull(baseDate.getDiscounts()))
                    pairs.addAll(baseDate.getDiscounts());
                break;
            case courses://'报名课程'
                if(StringUtil.notNull(baseDate.getCourses()))
                    pairs.addAll(baseDate.getCourses());
                break;
            case school_zones://'校区'
                if(StringUtil.notNull(baseDate.getSchool_zones()))
                    pairs.addAll(baseDate.getSchool_zones());
                break;
            case enrol_dists://'报名区域'
                if(StringUtil.notNull(baseDate.getEnrol_dists()))
                    pairs.addAll(baseDate.getEnrol_dists());
                break;
            case sexs://'性别'
                if(StringUtil.notNull(baseDate.getSexs()))
                    pairs.addAll(baseDate.getSexs());
                break;
            case fee_types://'收费类型'
                if(StringUtil.notNull(baseDate.getFee_types()))
                    pairs.addAll(baseDate.getFee_types());
                break;
            case mates://'是否是第二人'
                if(StringUtil.notNull(baseDate.getMates()))
                    pairs.addAll(baseDate.getMates());
                break;

            //-------------------------------------------------------------跟进信息
            case follow_progresses://'跟进进度
                if(StringUtil.notNull(baseDate.getFollow_progresses()))
                    pairs.addAll(baseDate.getFollow_progresses());
                break;
            case follow_methods://'跟进方式
                if(StringUtil.notNull(baseDate.getFollow_methods()))
                    pairs.addAll(baseDate.getFollow_methods());
                break;
            //--------------------------------------------------------------学生异动
            case stu_sources://'  学生来源
                if(StringUtil.notNull(baseDate.getStu_sources()))
                    pairs.addAll(baseDate.getStu_sources());
                break;
            case stu_types://'  //学生类型
                if(StringUtil.notNull(baseDate.getStu_types()))
                    pairs.addAll(baseDate.getStu_types());
                break;
            case stu_statuses://'    学生状态
                if(StringUtil.notNull(baseDate.getStu_statuses()))
                    pairs.addAll(baseDate.getStu_statuses());
                break;
            case follow_types://'    跟进类型
                if(StringUtil.notNull(baseDate.getFollow_types()))
                    pairs.addAll(baseDate.getFollow_types());
                break;
            //----------------------------------------------------------------排班调整
            case attendances://'提醒方式'
                if(StringUtil.notNull(baseDate.getAttendances()))
                    pairs.addAll(baseDate.getAttendances());
                break;
            //----------------------------------------------------------------考察记录
            case areafir://'地区环境'
                if(StringUtil.notNull(baseDate.getAreafir()))
                    pairs.addAll(baseDate.getAreafir());
                break;
            case evadiv://'环境评分'
                if(StringUtil.notNull(baseDate.getEvadiv()))
                    pairs.addAll(baseDate.getEvadiv());
                break;
            case classrooma://'教学环境'
                if(StringUtil.notNull(baseDate.getClassrooma()))
                    pairs.addAll(baseDate.getClassrooma());
                break;
            case classroomb://'教学设备'
                if(StringUtil.notNull(baseDate.getClassroomb()))
                    pairs.addAll(baseDate.getClassroomb());
                break;
            case classroomformat://'课程类型'
                if(StringUtil.notNull(baseDate.getClassroomformat()))
                    pairs.addAll(baseDate.getClassroomformat());
                break;
            case classroomsrc://'课程来源'
                if(StringUtil.notNull(baseDate.getClassroomsrc()))
                    pairs.addAll(baseDate.getClassroomsrc());
                break;
            case student_kind://'学生类型'
                if(StringUtil.notNull(baseDate.getStudent_kind()))
                    pairs.addAll(baseDate.getStudent_kind());
                break;
            case mana_years://'经营年限'
                if(StringUtil.notNull(baseDate.getMana_years()))
                    pairs.addAll(baseDate.getMana_years());
                break;
            case mana_natures://'经营性质'
                if(StringUtil.notNull(baseDate.getMana_natures()))
                    pairs.addAll(baseDate.getMana_natures());
                break;
            case mana_types://'经营类型'
                if(StringUtil.notNull(baseDate.getMana_types()))
                    pairs.addAll(baseDate.getMana_types());
                break;
            case mana_areas://'经营面积'
                if(StringUtil.notNull(baseDate.getMana_areas()))
                    pairs.addAll(baseDate.getMana_areas());
                break;
            case mana_staies://'经营营业额'
                if(StringUtil.notNull(baseDate.getMana_staies()))
                    pairs.addAll(baseDate.getMana_staies());
                break;
            case mana_projects://'科目类'
                if(StringUtil.notNull(baseDate.getMana_projects()))
                    pairs.addAll(baseDate.getMana_projects());
                break;
            //-----------------------------------------------------------联系人增加修改
            case nations://'民族'
                if(StringUtil.notNull(baseDate.getNations()))
                    pairs.addAll(baseDate.getNations());
                break;
            case chill_div://'子女人数'
                if(StringUtil.notNull(baseDate.getChill_div()))
                    pairs.addAll(baseDate.getChill_div());
                break;
            case pay_nature://'付款方式'
                if(StringUtil.notNull(baseDate.getPay_nature()))
                    pairs.addAll(baseDate.getPay_nature());
                break;
            case info_from://'信息来源'
                if(StringUtil.notNull(baseDate.getInfo_from()))
                    pairs.addAll(baseDate.getInfo_from());
                break;
            case coop_info_from://'信息来源(转介)'
                if(StringUtil.notNull(baseDate.getCoop_info_from()))
                    pairs.addAll(baseDate.getCoop_info_from());
                break;
            //-----------------------------------------------------------日常关注增加修改
            case star_level://'星级'
                if(StringUtil.notNull(baseDate.getStar_level()))
                    pairs.addAll(baseDate.getStar_level());
                break;
            case conn_close://'联系密切'
                if(StringUtil.notNull(baseDate.getConn_close()))
                    pairs.addAll(baseDate.getConn_close());
                break;
            case prelec_type://'前次培训类'
                if(StringUtil.notNull(baseDate.getPrelec_type()))
                    pairs.addAll(baseDate.getPrelec_type());
                break;
            case preenter_div://'前次培训方向'
                if(StringUtil.notNull(baseDate.getPreenter_div()))
                    pairs.addAll(baseDate.getPreenter_div());
                break;
            case student_status:
                if(StringUtil.notNull(baseDate.getStudent_status()))
                    pairs.addAll(baseDate.getStudent_status());
                break;
            case group_dis ://培训组提供的服务
                if(StringUtil.notNull(baseDate.getGroup_dis()))
                    pairs.addAll(baseDate.getGroup_dis());
                break;

            //----------------------------------------------------------------------------计划课程
            case mana_type_add://'增加管理计划'
                if(StringUtil.notNull(baseDate.getMana_type_add()))
                    pairs.addAll(baseDate.getMana_type_add());
                break;
            case mana_ermAroud://'企业常年周边'
                if(StringUtil.notNull(baseDate.getMana_ermAroud()))
                    pairs.addAll(baseDate.getMana_ermAroud());
                break;
            case mana_typea://'主要'
                if(StringUtil.notNull(baseDate.getMana_typea()))
                    pairs.addAll(baseDate.getMana_typea());
                break;
            case mana_typeb://'最近一期'
                if(StringUtil.notNull(baseDate.getMana_typeb()))
                    pairs.addAll(baseDate.getMana_typeb());
                break;

            case courseInfos:
                if(StringUtil.notNull(baseDate.getCourseInfos()))
                    pairs.addAll(baseDate.getCourseInfos());
                break;
            case check_cooptype://审核查看结果
                if(StringUtil.notNull(baseDate.getCheck_cooptype()))
                    pairs.addAll(baseDate.getCheck_cooptype());
                break;
            case test_range://权重
                if(StringUtil.notNull(baseDate.getTest_range()))
                    pairs.addAll(baseDate.getTest_range());
                break;
            case test_stage://阶段
                if(StringUtil.notNull(baseDate.getTest_stage()))
                    pairs.addAll(baseDate.getTest_stage());
                break;
            case test_div://方式
                if(StringUtil.notNull(baseDate.getTest_div()))
                    pairs.addAll(baseDate.getTest_div());
                break;
            case test_type://类型
                if(StringUtil.notNull(baseDate.getTest_type()))
                    pairs.addAll(baseDate.getTest_type());
                break;
            case train_invalids:
                if(StringUtil.notNull(baseDate.getTrain_invalids()))
                    pairs.addAll(baseDate.getTrain_invalids());
                break;
            case backOrderReasons:
                if(StringUtil.notNull(baseDate.getBackOrderReasons()))
                    pairs.addAll(baseDate.getBackOrderReasons());
                break;
            case blackReason:
                if(StringUtil.notNull(baseDate.getBlackReason()))
                    pairs.addAll(baseDate.getBlackReason());
                break;
            case testOkKbn:
                if(StringUtil.notNull(baseDate.getTestOkKbn()))
                    pairs.addAll(baseDate.getTestOkKbn());
                break;
            // Reached only by a KEY constant that lacks its own case; the empty list is then
            // returned.
            default:
                break;
        }
        return pairs;
    }

    /**
     * getHrefByKey 使用的链接标识 <br>
     */
    public enum HREF {
        /**
         * Each constant selects one HrefSet getter in getHrefByKey's switch, with online mapping
         * to getOnLine.
         */
        aboutSp,//		sp 概述
        enroll,//		管理-》报名记录
        inschool,//		授权-》在校生
        outschool,//     授权-》校外生
        employ,//		招聘 -》公告栏
        complain,//		投诉-》公告栏
        online,//      在线报名-》公告栏
    }

    /**
     * 从存储的 HrefSet 中，获取数据
     *
     * @return
     */
    public static Object getHrefByKey(HREF href) {
        // An empty stored string means no HrefSet is stored; null is returned here rather than an
        // empty value, so callers must check for null before casting the Object result.
        final String json = (String) SPUtil.get("SDF_HREF", "");
        if (StringUtil.isEmpty(json))
            return null;
        HrefSet hrefSet = JSON.parseObject(json, HrefSet.class);
        if (StringUtil.isNul(hrefSet))
            return null;
        // Stays null when the selected HrefSet field is absent, so a null result does not tell
        // whether the whole set or only that one entry is missing.
        Object res = null;
        switch (href) {
            case aboutSp:// sp 概述
                res = hrefSet.getAboutSp();
                break;
            case enroll:// 管理-》报名记录
                res = hrefSet.getEnroll();
                break;
            case inschool:// 授权-》在校生
                res = hrefSet.getInschool();
                break;
            case outschool:// 授权-》校外生
                res = hrefSet.getOutschool();
                break;
            case employ:// 招聘-》公告栏
                res = hrefSet.getEmploy();
                break;
            case complain://投诉-》公告栏
                res = hrefSet.getComplain();
                break;
            case online:// 在线报名-》公告栏
                res = hrefSet.getOnLine();
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * 存储 HREF
     * @param hrefDate
     */
    public static void storeHrefDate(HrefSet hrefDate) {
        // Replaces the whole stored HrefSet in one write; nothing from the previously stored set
        // is merged into it.
        SPUtil.put("SDF_HREF", JSON.toJSONString(hrefDate));
    }

    /**
     * 获取代理商url
     * @return
     */
    public static String getAgentBaseUrl(){
        // Parses the same SDF_BASEDATE entry as getBaseDateByKey; when no BaseDate can be parsed
        // an empty string is returned instead of null, otherwise the value of the BaseDate
        // agentBaseUrl getter.
        BaseDate baseDate  = JSON.parseObject((String) SPUtil.get("SDF_BASEDATE", ""), BaseDate.class);
        if(!StringUtil.isNul(baseDate))
            return baseDate.getAgentBaseUrl();
        else
            return "";
    }

    //-------------------------------------------------------------------CourseSet
    /**
     * 存储 CourseData
     * @param courseSets
     */
    public static void storeCourseData(List<Cer_CourseSet> courseSets){
        // Stores the list as one JSON array under SDF_COURSESET, replacing any earlier list; the
        // course-set getters below all read this key.
        SPUtil.put("SDF_COURSESET",JSON.toJSONString(courseSets));
    }

    /**
     * 各种课程信息 ,携带 courseSetCode 和 对应的 课程列表
     * @return
     */
    public static List<Cer_CourseSet> getCourseSetList(){
        // Returns a fresh list holding the parsed sets in stored order, or an empty list when the
        // stored string is empty.
        List<Cer_CourseSet> courseSets = new ArrayList<>();
        final String json = (String) SPUtil.get("SDF_COURSESET","");
        if(StringUtil.isEmpty(json))
            return courseSets;
        courseSets.addAll(JSON.parseArray(json,Cer_CourseSet.class));
        return courseSets;
    }

    /**
     * 所有 课程集合信息
     * @return
     */
    public static List<Pair> getCourseSetListPair(){
        // Reads the key itself rather than calling getCourseSetList, then keeps only each set's
        // own courseSet Pair.
        List<Cer_CourseSet> courseSets = new ArrayList<>();
        List<Pair> pairs = new ArrayList<>();
        final String json = (String)SPUtil.get("SDF_COURSESET","");
        if(StringUtil.isEmpty(json))
            return pairs;
        courseSets.addAll(JSON.parseArray(json,Cer_CourseSet.class));
        // One Pair per stored set in stored order; for example, stored sets coded 1 then 4 give
        // two Pairs, coded 1 then 4.
        for(int i=0; i<courseSets.size(); i++)
            pairs.add(courseSets.get(i).getCourseSet());
        return pairs;
    }

    /**
     * 根据 courseSetCode 获取相应的 cer_courses
     * @param courseSetCode
     * @return
     */
    public static List<Cer_Course> getCerCourseList(String courseSetCode){
        // Linear search over the parsed sets that copies the courses of the first set whose Pair
        // code equals courseSetCode; courseSetCode must not be null, since equals is called on it.
        // Every return hands back this new list, empty when nothing is stored or no set matches.
        List<Cer_Course> cer_courses = new ArrayList<>();
        final String json = (String)SPUtil.get("SDF_COURSESET","");
        if(StringUtil.isEmpty(json))
            return cer_courses;
        List<Cer_CourseSet> cerCourseSets =  JSON.parseArray(json,Cer_CourseSet.class);
        if (cerCourseSets == null|| cerCourseSets.size()==0 )
            return cer_courses;

        for(int i=0; i< cerCourseSets.size(); i++){
            Cer_CourseSet cerCourseSet = cerCourseSets.get(i);
            // Sets that are null or lack a courseSet Pair cannot match, so they are skipped rather
            // than ending the search.
            if (cerCourseSet==null)
                continue;
            Pair pair = cerCourseSet.getCourseSet();
            if (pair == null)
                continue;
            // Example: stored sets coded 1 and 4 with courseSetCode 4 return the second set's
            // courses and stop; a code of 9 leaves the list empty. A later set repeating a matched
            // code is never reached.
            if (courseSetCode.equals(pair.getCode())){
                cer_courses.addAll(cerCourseSet.getCourses());
                break;
            }
        }
        return cer_courses;
    }

    /**
     * 根据课程集合筛选课程
     * @param courseSetCode     课程集合编号
     * @param isCer             true 证书 false  课程
     * @return
     */
    public static List<Pair> getUnderCoursesList(String courseSetCode , boolean isCer ){
        // Reuses getCerCourseList's search, then takes one Pair from each Cer_Course, skipping
        // null entries, so the result keeps the courses' order.
        List<Cer_Course> cer_courses = getCerCourseList(courseSetCode);
        List<Pair> courses = new ArrayList<>();
        if (cer_courses!=null){
            for (Cer_Course course:cer_courses){
                if (course==null)
                    continue;
                // For a set holding two Cer_Course entries, both modes return two Pairs, drawn
                // from different fields of the same entries.
                if (isCer)
                    courses.add(course.getCer());
                else
                    courses.add(course.getCourse());
            }
        }
        return courses;
    }


    /**
     * 把课程或是证书信息 转成 课程证书信息
     * 课程 和 证书 可能有重复
     * @param courseSetCode
     * @return
     */
    public static List<CRModel> getCourseCRList(String courseSetCode){
        // Wraps each course of the matching set in a CRModel, skipping null entries; both the Pair
        // and the tag depend on the set code, as chosen below.
        List<Cer_Course> cer_courses = getCerCourseList(courseSetCode);
        List<CRModel> crModels = new ArrayList<>();
        if (cer_courses!=null){
            for (Cer_Course course:cer_courses){
                if (course==null)
                    continue;
                if ("4".equals(courseSetCode))//课程集合 "4"：证书以 JSON 存入 reserve
                {
                    // A new Pair carries the course's name and code, so the course's own Pair is
                    // left as parsed; a reader of this CRModel must parse reserve back into the
                    // certificate object, and the entry is tagged C instead of T.
                    Pair pair = new Pair();
                    pair.setName(course.getCourse().getName());
                    pair.setCode(course.getCourse().getCode());
                    pair.setReserve(JSON.toJSONString(course.getCer()));
                    crModels.add(new CRModel(pair,"C"));
                }else
                {
                    // For any other set code the course Pair is passed through unchanged, tagged
                    // T.
                    crModels.add(new CRModel(course.getCourse(),"T"));
                }
            }
        }
        return crModels;
    }

    /**
     *  @param courseSetCode 课程集合编号
     * @param isElse        true 选择默认证书，false 匹配显示证书
     * @return
     */
    public static List<CRModel> getCerElseCRList(String courseSetCode,boolean isElse ){
        // Repeats getCerCourseList's first-match search on the set's Pair code, but converts the
        // set's elseCers list (isElse true) or cers list (isElse false) into CRModels instead of
        // returning courses; courseSetCode must not be null, and the result is empty when nothing
        // is stored or no set matches.
        List<CRModel> stringList = new ArrayList<>();
        final String json = (String)SPUtil.get("SDF_COURSESET","");
        if(StringUtil.isEmpty(json))
            return  stringList;
        List<Cer_CourseSet> cerCourseSets =  JSON.parseArray(json,Cer_CourseSet.class);
        if (cerCourseSets == null|| cerCourseSets.size()==0 )
            return stringList;

        for(int i=0; i< cerCourseSets.size(); i++){
            Cer_CourseSet cerCourseSet = cerCourseSets.get(i);
            if (cerCourseSet==null)
                continue;
            Pair pair = cerCourseSet.getCourseSet();
            if (pair == null)
                continue;
            if (courseSetCode.equals(pair.getCode())){
                // Example: for a matched set with two cers and one elseCers entry, isElse false
                // gives two CRModels tagged T and isElse true gives one tagged C; here the tag
                // follows isElse, not the set code as in getCourseCRList.
                List<Pair> cers = isElse?cerCourseSet.getElseCers():cerCourseSet.getCers();
                for (Pair cer:cers){
                    stringList.add(new CRModel(cer,isElse?"C":"T"));
                }
                break;
            }
        }
        return stringList;
    }
}
