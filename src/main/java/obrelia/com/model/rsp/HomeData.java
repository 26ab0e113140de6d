/*
 * Home page container holding a list of CourseAbSet and a list of EssayAb; both lists stay null
 * until set and are stored by reference, not copied.
 */
package obrelia.com.model.rsp;

import java.util.List;

/**
 * 首页内容实体类
 * 
 */

public class HomeData {
	/*
	 * 课程列表
	 */
	private List<CourseAbSet> courses;

	/*
	 * 文章列表
	 */
	private List<EssayAb> essaies;

	/**
	 * 课程列表
	 */
	public List<CourseAbSet> getCourses() {
		return courses;
	}

	/**
	 * 课程列表
	 */
	public void setCourses(List<CourseAbSet> courses) {
		this.courses = courses;
	}

	/**
	 * 文章列表
	 */
	public List<EssayAb> getEssaies() {
		return essaies;
	}

	/**
	 * 文章列表
	 */
	public void setEssaies(List<EssayAb> essaies) {
		this.essaies = essaies;
	}

}
