/*
 * Carries the employment-intent form as a mutable bean. Each of its fifteen fields is read and
 * written only through its own getter and setter. There is no validation and no derived value, and
 * the only defaults are Java's. The five IntentSim fields are stored as the references passed in,
 * so if a caller keeps one and later changes it, the change shows up in this request too.
 */
package obrelia.com.model.req;

/**
 * 就业意向
 */
public class WorkIntent extends AbReq {
    private String token;
    /**
     * height and weight are primitive int, so an unset value reads as 0 and looks the same as an
     * explicit zero. The String fields, by contrast, read as null when unset.
     */
    private int height;
    private int weight;
    /**
     * The first three address parts are held as code strings, but the fourth is held as a name.
     * The two kinds are filled separately and are not interchangeable.
     */
    private String add1Code;
    private String add2Code;
    private String add3Code;
    private String add4Name;
    private String intentCity;
    private String expPerTrain;
    /**
     * The suffixes 0, 11, 12, 2 and 3 make five separate properties. For example, getIntent_11
     * gives the bean property intent_11, so renaming a field or its accessors changes the property
     * name that bean introspection sees.
     */
    private IntentSim intent_0;
    private IntentSim intent_11;
    private IntentSim intent_12;
    private IntentSim intent_2;
    private IntentSim intent_3;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getAdd1Code() {
        return add1Code;
    }

    public void setAdd1Code(String add1Code) {
        this.add1Code = add1Code;
    }

    public String getAdd2Code() {
        return add2Code;
    }

    public void setAdd2Code(String add2Code) {
        this.add2Code = add2Code;
    }

    public String getAdd3Code() {
        return add3Code;
    }

    public void setAdd3Code(String add3Code) {
        this.add3Code = add3Code;
    }

    public String getAdd4Name() {
        return add4Name;
    }

    public void setAdd4Name(String add4Name) {
        this.add4Name = add4Name;
    }

    public String getIntentCity() {
        return intentCity;
    }

    public void setIntentCity(String intentCity) {
        this.intentCity = intentCity;
    }

    public String getExpPerTrain() {
        return expPerTrain;
    }

    public void setExpPerTrain(String expPerTrain) {
        this.expPerTrain = expPerTrain;
    }

    public IntentSim getIntent_0() {
        return intent_0;
    }

    public void setIntent_0(IntentSim intent_0) {
        this.intent_0 = intent_0;
    }

    public IntentSim getIntent_11() {
        return intent_11;
    }

    public void setIntent_11(IntentSim intent_11) {
        this.intent_11 = intent_11;
    }

    public IntentSim getIntent_12() {
        return intent_12;
    }

    public void setIntent_12(IntentSim intent_12) {
        this.intent_12 = intent_12;
    }

    public IntentSim getIntent_2() {
        return intent_2;
    }

    public void setIntent_2(IntentSim intent_2) {
        this.intent_2 = intent_2;
    }

    public IntentSim getIntent_3() {
        return intent_3;
    }

    public void setIntent_3(IntentSim intent_3) {
        this.intent_3 = intent_3;
    }
}
