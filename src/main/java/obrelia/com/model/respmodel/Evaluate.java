/*
 * Pairs an evaluation's text with a User; the User is stored by reference and is null if never
 * set.
 */
package obrelia.com.model.respmodel;

/**
 * 评价
 */
public class Evaluate {
    private String content;
    private User user;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
