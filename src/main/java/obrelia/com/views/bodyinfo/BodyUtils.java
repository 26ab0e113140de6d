/*
 * Static helpers that turn profile values given as strings into display text: mostly "min-max"
 * ranges chosen by a code such as "0" and an age band, plus fixed ranges and three computed
 * values. Numeric inputs are parsed inside each method, so null or non-numeric text throws. In
 * getMS and getPU an unmatched case leaves the initial 0 in place, so zeros are returned.
 */
package obrelia.com.views.bodyinfo;

import java.text.DecimalFormat;

public class BodyUtils {

    /**
     * The code "1" to "10" picks a divisor from 1.00 down to 0.75. For example, "40" with "2"
     * gives 40/0.95 = 42.105…, formatted as "42.11". Any other code returns "0.00".
     */
    public static String getMS(String age, String sex) {
        Double count = 0.0;
        Double ages = Double.parseDouble(age);
        if("1".equals(sex)){
            count=(Double)(ages/1.00);
        }
        if("2".equals(sex)){
            count=(Double)(ages/0.95);
        }
        if("3".equals(sex)){
            count=(Double)(ages/0.93);
        }
        if("4".equals(sex)){
            count=(Double)(ages/0.90);
        }
        if("5".equals(sex)){
            count=(Double)(ages/0.87);
        }
        if("6".equals(sex)){
            count=(Double)(ages/0.85);
        }
        if("7".equals(sex)){
            count=(Double)(ages/0.83);
        }
        if("8".equals(sex)){
            count=(Double)(ages/0.80);
        }
        if("9".equals(sex)){
            count=(Double)(ages/0.77);
        }
        if("10".equals(sex)){
            count=(Double)(ages/0.75);
        }
        return formatValue(count,"##0.00");
    }


    /**
     * The value is scaled by 0.01, squared, and multiplied by 18.5 and by 24. For example, "170"
     * gives 2.89, so about 53.46 and 69.36, returned as "53.5-69.4".
     */
    public static String getWeight(String age) {
        double data = Float.parseFloat(age);
        Double height = data * 0.01;
        Double minW = height * height * 18.5;
        Double maxW = height * height * 24;
        return formatValue(minW,"##0.0")+"-"+formatValue(maxW,"##0.0");
    }

    /**
     * Only the first argument picks the percentages: "0" takes 25%-27% of the weight and anything
     * else takes 31%-34%, each rounded half up. A weight of "60" gives "15-16" or "19-20".
     */
    public static String getMusle(String age, String weight) {
        Double max = Double.parseDouble(weight);
        Double min, maxsle;
        if ("0".equals(age)) {
            min = max * 0.25;
            maxsle = max * 0.27;
        } else {
            min = max * 0.31;
            maxsle = max * 0.34;
        }
        return (int)Math.round(min)+ "-" + (int)Math.round(maxsle);
    }

    /**
     * For code "0" the bands ≤34, 35-55 and >55 cover every integer, so 40 gives "23-38". Any
     * other code defaults to 10-25, which is replaced by 8-22 at 34 or below.
     */
    public static String getBMI(String age, String sex) {
        int min = 0, max = 0;
        int data = Integer.parseInt(age);
        if ("0".equals(sex)) {
            if (data <= 34) {
                min = 20;
                max = 35;
            }
            if (data >= 35 && data <= 55) {
                min = 23;
                max = 38;
            }
            if (data > 55) {
                min = 25;
                max = 38;
            }
        } else {
            min=10;
            max=25;
            if (data <= 34) {
                min = 8;
                max = 22;
            }
        }
        return min + "-" + max;
    }

    /**
     * Double.toString builds the text, so the result is exactly "0.7-0.8" or "0.75-0.85", with no
     * locale formatting.
     */
    public static String getWHR(String age) {
        Double data, max;
        if ("0".equals(age)) {
            data = 0.7;
            max = 0.8;
        } else {
            data = 0.75;
            max = 0.85;
        }
        return data + "-" + max;
    }

    public static String getVFG() {
        return 1 + "-" + 9;
    }

    public static String getBMIS() {
        // This prints "18.5-24.0", because the float keeps its trailing .0.
        return 18.5f + "-" + 24.0f;
    }

    /**
     * Basal metabolic rate from weight, height and age; sex "0" subtracts 161, any other value adds 5.
     */
    public static String getBMR(String weight, String height,String age,String sex) {

        int weights = Integer.parseInt(weight);
        int heights = Integer.parseInt(height);
        int ages = Integer.parseInt(age);

        if("0".equals(sex)){
            // Inputs must be integer strings, and the (int) cast truncates. Weight 60, height 170
            // and age 30 give 600 + 1062.5 - 150 - 161 = 1351.5, returned as "1351", or "1517" in
            // the +5 branch.
            double data = 10*weights + 6.25*heights -5*ages -161;
            return ""+(int)data;
        }else{
            double data = 10*weights + 6.25*heights -5*ages +5;
            return ""+(int)data;
        }
    }

    public static String getHR() {
        return 60 + "-" + 90;
    }

    /**
     * Each code's bands cover every integer without overlap, so exactly one pair always wins. For
     * example, age 50 with a non-"0" code gives "103-111".
     */
    public static String getCF(String sex, String age) {
        int data = Integer.parseInt(age);
        int min = 0, max = 0;
        if ("0".equals(sex)) {
            if (data <= 35) {
                min = 104;
                max = 110;
            }
            if (data >= 36 && data <= 45) {
                min = 107;
                max = 112;
            }
            if (data >= 46 && data <= 65) {
                min = 113;
                max = 118;
            }
            if (data > 65) {
                min = 116;
                max = 121;
            }
        } else {
            if (data <= 25) {
                min = 95;
                max = 100;
            }if (data >= 26 && data <= 35) {
                min = 96;
                max = 102;
            }if (data >= 36 && data <= 45) {
                min = 100;
                max = 105;
            }if (data >= 46 && data <= 55) {
                min = 103;
                max = 111;
            }if (data >= 56 && data <= 65) {
                min = 103;
                max = 109;
            }if (data > 65) {
                min = 104;
                max = 110;
            }
        }
        return min + "-" + max;

    }

    /**
     * Only code "0" with an age of 39 or below sets values; every other input returns "0-0".
     */
    public static String getPU(String sex, String age) {
        int data = Integer.parseInt(age);
        int min = 0, max = 0;
        if ("0".equals(sex)) {
            if (data <= 29) {
                min = 15;
                max = 20;
            }
            if (data >= 30 && data <= 39) {
                min = 13;
                max = 19;
            }
        }
        return min + "-" + max;
    }

    public static String getSW() {
        return 60 + "-" + 90;
    }

    /**
     * Both codes use the bands ≤29, 30-39, 40-49, 50-59 and >59. For example, 45 gives "30-33" for
     * "0" and "24-28" otherwise.
     */
    public static String getSB(String sex, String age) {
        int data = Integer.parseInt(age);
        int min = 0, max = 0;
        if ("0".equals(sex)) {
            if (data <= 29) {
                min = 33;
                max = 36;
            }
            if (data >= 30 && data <= 39) {
                min = 32;
                max = 35;
            }
            if (data >= 40 && data <= 49) {
                min = 30;
                max = 33;
            }
            if (data >= 50 && data <= 59) {
                min = 30;
                max = 32;
            }
            if (data > 59) {
                min = 27;
                max = 30;
            }
        } else {
            if (data <= 29) {
                min = 30;
                max = 33;
            }
            if (data >= 30 && data <= 39) {
                min = 28;
                max = 32;
            }
            if (data >= 40 && data <= 49) {
                min = 24;
                max = 28;
            }
            if (data >= 50 && data <= 59) {
                min = 24;
                max = 27;
            }
            if (data > 59) {
                min = 20;
                max = 24;
            }
        }
        return min + "-" + max;
    }

    public static String getSF() {
        return 1 + "-" + 3;
    }


    /**
     * A new DecimalFormat is built per call with the default locale's symbols and HALF_EVEN
     * rounding. A comma separator may therefore appear, and 0.125 with "##0.00" gives "0.12".
     */
    private static String formatValue(Double value,String format){
        DecimalFormat df1 = new DecimalFormat(format);
        return df1.format(value);
    }
}
