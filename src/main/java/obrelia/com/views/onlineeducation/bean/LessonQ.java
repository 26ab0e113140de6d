/*
 * Request body for a lesson call: whatever AbReq carries plus a token and an id, both strings that
 * the setters store unchecked.
 */
package obrelia.com.views.onlineeducation.bean;

import obrelia.com.model.req.AbReq;

/**
 * 课程请求
 */
public class LessonQ extends AbReq {
    private String token;
    private String id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
