package obrelia.com.event;

/**
 * Bus event: pos names the event, obj1 carries its payload.
 */
public class CommonEvent {

    private String pos;
    private Object obj1;

    public CommonEvent(String pos, Object obj1) {
        this.pos = pos;
        this.obj1 = obj1;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public Object getObj1() {
        return obj1;
    }

    public void setObj1(Object obj1) {
        this.obj1 = obj1;
    }
}
