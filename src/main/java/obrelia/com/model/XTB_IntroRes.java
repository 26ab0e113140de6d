/*
 * Extends XTB with one IntroRes value, kept by reference through a plain getter and setter.
 */
package obrelia.com.model;

public class XTB_IntroRes extends XTB  {
    private IntroRes introResInfo;

    public IntroRes getIntroResInfo() {
        return introResInfo;
    }

    public void setIntroResInfo(IntroRes introResInfo) {
        this.introResInfo = introResInfo;
    }
}
