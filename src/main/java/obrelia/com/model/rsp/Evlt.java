package obrelia.com.model.rsp;

/**
 * 评价实体类
 * 
 */
public class Evlt {

	/*
	 * 基础信息
	 */
	private AbUser user;

	/*
	 * 评论ID
	 */
	private String ev_id;

	/*
	 * 评论日期
	 */
	private String ev_date;

	/*
	 * 评论区分 评论区分:10:赞 20:踩 30:评论
	 */
	private String ev_st;

	/*
	 * 评论内容 正常时：评论内容，异常时：多重评论(踩文章时才会有)
	 */
	private String ev_ct;

	/*
	 * 附属看法区分 0：点赞 1：观点
	 */
	private String ev_extc;

	/*
	 * 附属看法描述 异常时，踩评论的标题（[测试，双选，反思，求索]）
	 */
	private String ev_extd;

	/**
	 * May be null when unset; returns the stored AbUser itself.
	 */
	public AbUser getUser() {
		return user;
	}

	public void setUser(AbUser user) {
		this.user = user;
	}

	/**
	 * 评论日期
	 */
	public String getEv_date() {
		return ev_date;
	}

	/**
	 * 评论日期
	 */
	public void setEv_date(String ev_date) {
		this.ev_date = ev_date;
	}

	/**
	 * 评论区分 评论区分:10:赞 20:踩 30:评论
	 */
	public String getEv_st() {
		// Codes are two-digit strings, so compare with "10", "20" or "30" as text, not as numbers.
		return ev_st;
	}

	/**
	 * 评论区分 评论区分:10:赞 20:踩 30:评论
	 */
	public void setEv_st(String ev_st) {
		this.ev_st = ev_st;
	}

	/**
	 * 评论内容 正常时：评论内容，异常时：多重评论(踩文章时才会有)
	 */
	public String getEv_ct() {
		// Read together with ev_st, since its meaning changes in the dislike case described above.
		return ev_ct;
	}

	/**
	 * 评论内容 正常时：评论内容，异常时：多重评论(踩文章时才会有)
	 */
	public void setEv_ct(String ev_ct) {
		this.ev_ct = ev_ct;
	}

	/**
	 * 附属看法区分 0：点赞 1：观点
	 */
	public String getEv_extc() {
		return ev_extc;
	}

	/**
	 * 附属看法区分 0：点赞 1：观点
	 */
	public void setEv_extc(String ev_extc) {
		this.ev_extc = ev_extc;
	}

	/**
	 * 附属看法描述 异常时，踩评论的标题（[测试，双选，反思，求索]）
	 */
	public String getEv_extd() {
		return ev_extd;
	}

	/**
	 * 附属看法描述 异常时，踩评论的标题（[测试，双选，反思，求索]）
	 */
	public void setEv_extd(String ev_extd) {
		this.ev_extd = ev_extd;
	}

	/**
	 * 评论ID
	 */
	public String getEv_id() {
		return ev_id;
	}

	/**
	 * 评论ID
	 */
	public void setEv_id(String ev_id) {
		this.ev_id = ev_id;
	}
}
