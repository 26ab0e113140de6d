/*
 * Reads typed values from a fastjson object, returning null for a null object, and places a
 * measured value on a bar around its normal range as a two-decimal fraction plus a status colour.
 */
package obrelia.com.util;

import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;

/**
 * 维度 和 百分比 帮助类
 */
public class InBodyInfoUtil {

    public static <T> T getObjectFromJSONByKey(JSONObject jsonObject, String key, Class<T> clazz) {
        if (jsonObject == null) {
            return null;
        }

        return jsonObject.getObject(key, clazz);
    }

    public static Float getFloatFromJSONByKey(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return null;
        }

        return jsonObject.getObject(key, Float.class);
    }

    public static String getPercent(float min, float max, float balance) {
        if (min > balance) {
            min = balance;
        }
        if (max < balance) {
            max = balance;
        }
        // The range first widens to include balance, then is padded by half its width on each
        // side. With 10, 20, 15 it becomes 5 to 25, giving "0.50"; with 10, 20, 30 it becomes 0 to
        // 40, giving "0.75".
        float range = (max - min) / 2;
        min = min - range;
        max = max + range;
        return new DecimalFormat("0.00").format(Math.abs((balance - min) / (max - min)));
    }

    public static String getPercentColor(float min, float max, float balance) {
        // The ends count as within range, and only values strictly outside the range pick the
        // other two colours.
        if (min > balance) {
            return "#FFD500";
        } else if (max < balance) {
            return "#FF4C54";
        } else {
            return "#00FF61";
        }
    }


}
