/*
 * Holds an alert's title, content and up to two Btn objects, each set separately through its
 * accessor.
 */
package obrelia.com.model.rsp;

/**
 * 提醒弹窗: 标题/内容/两个按钮
 */
public class NewAlert {
    private String title;
    private String content;
    /**
     * Both buttons start null and no default Btn is created, so a reader must allow for either one
     * missing.
     */
    private Btn btn1;
    private Btn btn2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Btn getBtn1() {
        return btn1;
    }

    public void setBtn1(Btn btn1) {
        this.btn1 = btn1;
    }

    public Btn getBtn2() {
        return btn2;
    }

    public void setBtn2(Btn btn2) {
        this.btn2 = btn2;
    }
}
