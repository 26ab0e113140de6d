/*
 * Computes and checks an MD5 signature over request parameter values. The values of a PostParam
 * list go into an array, are sorted, each is followed by a fixed suffix string and joined, and the
 * result is hashed to lowercase hex. list2Md5Str runs this whole chain for outgoing parameters,
 * while isEncodeRight runs it on given strings and compares the result with a signature from the
 * server.
 */
package obrelia.com.util;

import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

/**
 * 加密工具类
 */

public class EncryptUtils {

    /**
     * 把需要加密的参数转换成数组
     * @param parmLists
     * @return
     */
    public static String[] coopList2Array(List<PostParam> parmLists){
        if (parmLists==null){
            return null;
        }
         // Only getValue() of each param is used and names play no part, so swapping the values of
         // two params gives the same signature after sorting.
         String[] coopStrings = new String[parmLists.size()];
         for (int i=0;i<parmLists.size();i++){
             coopStrings[i] = parmLists.get(i).getValue();
         }
         return coopStrings;
    }

    /**
     * 需要加密的参数数组按照ASCII排序
     * @param coopStrings
     * @return 每个参数后面都接上密钥
     */
    public static String orderStrs2Str(String... coopStrings){
        if (coopStrings==null){
            return null;
        }
        // Sorts the given array in place by String natural order, so an array passed in directly
        // is reordered for the caller too; for example {"b","A","a"} becomes {"A","a","b"}.
        Arrays.sort(coopStrings);
        StringBuilder stringBuilder = new StringBuilder();
        for (String coopStr:coopStrings){
            stringBuilder.append(coopStr);
            stringBuilder.append("SIGN_SALT_PLACEHOLDER");
        }
        return stringBuilder.toString();
    }


    /**
     * 加密字符串返回签名
     * @param coopStr
     * @return
     */
    public static String encryptStr(String coopStr){
        if (StringUtil.isNul(coopStr)){
            return null;
        }
        StringBuffer md5StrBuff = new StringBuffer("");
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            try{
                // UTF-8 is a charset every Java platform must support, so this catch is not
                // expected to run.
                messageDigest.update(coopStr.getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            byte b[] = messageDigest.digest();
            int i;
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so adding 256 maps -1 to 255 ("ff"); values under 16 get
                // a leading zero, so 10 becomes "0a" and every byte yields two hex characters.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    md5StrBuff.append("0");
                md5StrBuff.append(Integer.toHexString(i));
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return  md5StrBuff.toString();
    }


    /**
     * 判断是否加密正确
     * @param md5Sign 服务器加密生成的字符串
     * @param coopStrings 需要加密的参数字符串
     * @return
     */
    public static boolean isEncodeRight(String md5Sign,String... coopStrings){
        // The comparison is case-sensitive and toHexString gives lowercase, so the server
        // signature must be lowercase hex to match.
        if (md5Sign.equals(encryptStr(orderStrs2Str(coopStrings)))){
            return true;
        }else return false;
    }

    /**
     * 返回加密之后的字符串
     * @param parmLists
     * @return
     */
    public static String list2Md5Str(List<PostParam> parmLists){
        return encryptStr(orderStrs2Str(coopList2Array(parmLists)));
    }
}
