/*
 * Validates resident ID numbers of 15 or 18 characters, choosing the check by length. Both checks
 * require digits, a first two characters found in CITY_CODES, and a birth date that survives a
 * parse-and-format round trip. The 18-character check also multiplies the first 17 digits by
 * weights, sums them, and maps the sum modulo 11 through checkCodeChar to the expected last
 * character.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 身份证验证的工具（支持18位、15位身份证，支持地区，支持生日，支持校验位验证）
 */
public class IdCardUtils {

    /*
     * 省级代码表
    北京 11
    天津 12
    上海 31
    重庆 50

    河北 13
    山西 14
    辽宁 21
    吉林 22
    黑龙江 23
    江苏 32
    浙江 33
    安徽 34
    福建 35
    江西 36
    山东 37
    河南 41
    湖北 42
    湖南 43
    广东 44
    海南 46
    四川 51
    贵州 52
    云南 53
    陕西 61
    甘肃 62
    青海 63
    台湾 71
    内蒙古 15
    广西 45
    西藏 54
    宁夏 64
    新疆 65
    香港 81
    澳门 82
    国外 91
     */

    /*
     * 身份证号码的省级编码。
     */
    public static String[] CITY_CODES = {"11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71",
            "81", "82",
            "91"
    };

    /*
     * 每位加权因子
     */
    public static int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 验证身份证是否合法
     */
    public static boolean isValidIdCard(String idcard) {
        // Null and empty input are rejected here, and any length other than 15 falls through to
        // the 18-character check, which then rejects it.
        if (null == idcard || "".equals(idcard)) return false;
        if (idcard.length() == 15) return isValidIdCard15(idcard);     // 15 位 的身份证
        return isValidIdCard18(idcard);             // 18 位 的身份证
    }

    /**
     * 验证15位身份证号码是否合法（数字检查、省级检查、日期校验）
     */
    public static boolean isValidIdCard15(String idcard) {
        if (idcard == null) return false;
        if (idcard.length() != 15) return false;
        // 数字检查
        if (!isDigits(idcard)) return false;
        // 省级行政代码检查
        String code = idcard.substring(0, 2);
        if (!isValidCityCode(code)) return false;
        // 生日校验
        String birthday = idcard.substring(6, 12);
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
        try {
            // SimpleDateFormat parses leniently by default, so an impossible day such as 30
            // February rolls into March; reformatting then gives different text and the check
            // fails.
            if (!sdf.format(sdf.parse(birthday)).equals(birthday)) return false;
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    /**
     * 验证18位身份证号码是否合法（数字检查、省级检查、日期校验、校验位检查）
     */
    public static boolean isValidIdCard18(String idcard) {
        if (idcard == null) return false;
        if (idcard.length() != 18) return false;    // 身份证号码长度不对
        // The last character is left out of the digit test because the check character may be the
        // letter X.
        String idcard17 = idcard.substring(0, 17);  // 前17位应该是数字

        // 前17位数字检查
        if (!isDigits(idcard17)) return false;
        // 省级行政单位代码检查
        String code = idcard.substring(0, 2);
        if (!isValidCityCode(code)) return false;
        // 生日校验
        String birthday = idcard.substring(6, 14);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            if (!sdf.format(sdf.parse(birthday)).equals(birthday)) return false;
        } catch (ParseException e) {
            return false;
        }
        // 校验位
        String checkCode = idcard.substring(17, 18);
        // 所有位置加权重求和
        int wsum = sumWeighted(toIntArray(idcard17.toCharArray()));
        // 根据加权求和得出校验位，看是否等于验证字符串
        String code2 = checkCodeChar(wsum);
        // checkCodeChar returns null only for a negative sum, which digits times these positive
        // weights cannot produce.
        if (null == code2) return false;
        // Case is ignored, so a lowercase x is accepted where the computed check character is X.
        if (!checkCode.equalsIgnoreCase(code2)) return false;

        return true;
    }

    /**
     * 看地区代码是否在省级代码表中
     */
    public static boolean isValidCityCode(String code) {
        // Does an exact string match against each entry in turn; a null code matches nothing and
        // returns false.
        for (String cityCode : CITY_CODES) {
            if (cityCode.equals(code)) return true;
        }
        return false;
    }

    /**
     * 将字符数组转为int数组
     */
    public static int[] toIntArray(char[] chars) throws NumberFormatException {
        // Every character must be a decimal digit or Integer.parseInt throws NumberFormatException
        // to the caller; isValidIdCard18 calls this only after isDigits has passed.
        int[] ary = new int[chars.length];
        int ik = 0;
        for (char c : chars) {
            int t = Integer.parseInt(String.valueOf(c));
            ary[ik++] = t;
        }
        return ary;
    }

    /**
     * 判断加权因子的每一位跟身份证中每一位相乘后求和
     */
    public static int sumWeighted(int[] ary) {
        // Input of any length other than the 17 weights yields 0 rather than a partial sum.
        if (weights.length != ary.length) return 0;
        int sum = 0;
        // 循环身份证每位数
        for (int ik = 0; ik < ary.length; ik++) {
            // 循环加权因子
            for (int jk = 0; jk < weights.length; jk++) {
                // Only equal indices contribute, so each digit is multiplied by its own weight.
                // Example: digits 1, 1, 0 in the first three positions add 1*7 + 1*9 + 0*10 = 16.
                if (ik == jk) sum += ary[ik] * weights[jk];
            }
        }
        return sum;
    }

    /**
     * 根据加权和计算校验位
     */
    public static String checkCodeChar(int wsum) {
        String code = null;
        // A non-negative sum leaves a remainder of 0 to 10, which maps to 1 0 X 9 8 7 6 5 4 3 2 in
        // that order. Example: a sum of 100 leaves 1 and gives "0", while 13 leaves 2 and gives
        // "X".
        switch (wsum % 11) {
            case 10:
                code = "2";
                break;
            case 9:
                code = "3";
                break;
            case 8:
                code = "4";
                break;
            case 7:
                code = "5";
                break;
            case 6:
                code = "6";
                break;
            case 5:
                code = "7";
                break;
            case 4:
                code = "8";
                break;
            case 3:
                code = "9";
                break;
            case 2:
                code = "X";
                break;
            case 1:
                code = "0";
                break;
            case 0:
                code = "1";
                break;
        }
        return code;
    }

    /**
     * 判断字符串是否为数字(0-9)
     */
    public static boolean isDigits(String str) {
        // The * quantifier also accepts an empty string, but the callers here check the length
        // first.
        return str.matches("^[0-9]*$");
    }
}
