/*
 * Extends Course with evaluation data: the evaluated value, a score and the evaluation text, all
 * stored as strings with plain accessors.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;

public class EvaCourse extends Course implements Serializable {
    /**
     * The score is text, so values such as "4.5" or "" are both accepted unchanged.
     */
    private String evaluated,evauate_score,evauate_content;

    public String getEvaluated() {
        return evaluated;
    }

    public void setEvaluated(String evaluated) {
        this.evaluated = evaluated;
    }

    public String getEvauate_score() {
        return evauate_score;
    }

    public void setEvauate_score(String evauate_score) {
        this.evauate_score = evauate_score;
    }

    public String getEvauate_content() {
        return evauate_content;
    }

    public void setEvauate_content(String evauate_content) {
        this.evauate_content = evauate_content;
    }
}
