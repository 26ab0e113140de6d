package obrelia.com.model.rsp;

/**
 * 短文章实体类
 * 
 */

public class EssayAb {
	/*
	 * ID
	 */
	private String id;

	/*
	 * 文章标题
	 */
	private String title;

	/*
	 * 缩略图URL
	 */
	private String thumbnail;

	/*
	 * 点击量
	 */
	private String scanCount;

	/*
	 * 文章主体类型 0：站内 1：腾讯视频
	 */
	private String in_type;

	/*
	 * 文章主体内容 站内时为直接文章主体
	 */
	private String in_content;

	/**
	 * A String flag, not a boolean. Nothing here fixes its allowed values, so compare against the
	 * exact strings the response uses.
	 */
	private String shareAble;

	private String sub_title;

	public String getShareAble() {
		return shareAble;
	}

	public void setShareAble(String shareAble) {
		this.shareAble = shareAble;
	}

	/**
	 * ID
	 */
	public String getId() {
		return id;
	}

	/**
	 * ID
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 文章标题
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 文章标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 缩略图URL
	 */
	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * 缩略图URL
	 */
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	/**
	 * 点击量
	 */
	public String getScanCount() {
		// Kept as text, so sorting by count or doing arithmetic needs parsing first.
		return scanCount;
	}

	/**
	 * 点击量
	 */
	public void setScanCount(String scanCount) {
		this.scanCount = scanCount;
	}

	/**
	 * 文章主体内容 站内时为直接文章主体
	 */
	public String getIn_content() {
		// This is the article body only when in_type is 0; its meaning for other types is not
		// fixed here.
		return in_content;
	}

	/**
	 * 文章主体内容 站内时为直接文章主体
	 */
	public void setIn_content(String in_content) {
		this.in_content = in_content;
	}

	/**
	 * 文章主体类型 0：站内 1：腾讯视频
	 */
	public String getIn_type() {
		return in_type;
	}

	/**
	 * 文章主体类型 0：站内 1：腾讯视频
	 */
	public void setIn_type(String in_type) {
		this.in_type = in_type;
	}

	/**
	 * @return the sub_title
	 */
	public String getSub_title() {
		return sub_title;
	}

	/**
	 * @param sub_title
	 *            the sub_title to set
	 */
	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}
}
