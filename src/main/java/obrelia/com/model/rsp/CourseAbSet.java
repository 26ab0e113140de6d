package obrelia.com.model.rsp;

/**
 * 首页课程项
 */
public class CourseAbSet {
}
