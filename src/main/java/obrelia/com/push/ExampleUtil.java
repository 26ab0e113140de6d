package obrelia.com.push;

public class ExampleUtil {

    /**
     * null, empty or blank strings are empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
