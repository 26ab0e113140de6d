/*
 * Holds one banner's image address, id, jump code and URL, local drawable id, title and pixel
 * size, all in public fields.
 */
package obrelia.com.model;

public class BannerEntity{
    public String imgaddr = "";
    public long id;
    public int jumCode;
    public String jumpUrl;
    /**
     * 本地资源图片，drawable文件夹下的资源图片id
     */
    public int drawable_id;

    /**
     * 有标题而无图片的banner
     */
    public String title;

    /**
     * 图片的宽度（像素）
     */
    public int widht = 0;
    public int height = 0;
}
