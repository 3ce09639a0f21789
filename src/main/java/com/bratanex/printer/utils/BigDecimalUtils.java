/*
 * Performs decimal arithmetic and rounding by turning each operand into its decimal text and
 * parsing that into a BigDecimal, so for example 0.1 + 0.2 gives 0.3 rather than the binary double
 * sum. The Double overloads return Double and the Object overloads return BigDecimal. In both
 * families a null operand counts as zero and a zero divisor makes division return the dividend. A
 * negative scale skips the final rounding, except in division, which then keeps 4 places. The
 * roundTo and getPrettyNumber methods format single values for display, and every method is static
 * with no shared state.
 */
package com.bratanex.printer.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

public class BigDecimalUtils {

    /**
     * 支持解析对象
     */
    public static BigDecimal getValueBigDecimal(Object obj) {
        try {
            // String.valueOf turns null into the text "null", which fails to parse, so null and
            // any unparsable value both yield BigDecimal.ZERO.
            return new BigDecimal(String.valueOf(obj));
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Double相加
     *
     * @param one   第一个数
     * @param other 第二个数
     * @param Scale 保留小数点后多少位 @注意Scale小于0 ，不处理小数点后位数
     */
    public static Double add(Double one, Double other, int Scale) {
        // A null operand keeps the "0.00" default, so add(null, 2.5, 2) gives 2.5. A non-null
        // Double goes through its Double.toString text, so 0.1 becomes exactly 0.1 rather than its
        // binary approximation.
        String one_temp = "0.00";
        String other_temp = "0.00";
        try {
            if (one != null) {
                one_temp = String.valueOf(one);
            }
        } catch (Exception e) {

        }
        try {
            if (other != null) {
                other_temp = String.valueOf(other);
            }
        } catch (Exception e) {

        }
        if (Scale < 0) {
            // Without rounding, 0.1 + 0.2 yields exactly 0.3. NaN or infinite operands produce
            // text that BigDecimal cannot parse, and the NumberFormatException is not caught here.
            return new BigDecimal(one_temp).add(new BigDecimal(other_temp)).doubleValue();
        } else {
            // HALF_UP rounds a trailing 5 away from zero: 1.004 + 0.001 at Scale 2 is 1.005, which
            // becomes 1.01. The final doubleValue drops trailing zeros, so 1.10 comes back as 1.1.
            return new BigDecimal(one_temp).add(new BigDecimal(other_temp)).setScale(Scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

    }

    /**
     * Double相减
     *
     * @param one   第一个数
     * @param other 第二个数
     * @param Scale 保留小数点后多少位 @注意Scale小于0 ，不处理小数点后位数
     */
    public static Double sub(Double one, Double other, int Scale) {
        String one_temp = "0.00";
        String other_temp = "0.00";
        try {
            if (one != null) {
                one_temp = String.valueOf(one);
            }
        } catch (Exception e) {

        }
        try {
            if (other != null) {
                other_temp = String.valueOf(other);
            }
        } catch (Exception e) {

        }

        if (Scale < 0) {
            return new BigDecimal(one_temp).subtract(new BigDecimal(other_temp)).doubleValue();
        } else {
            // Example: 5.0 - 1.235 at Scale 2 is 3.765, which rounds half up to 3.77.
            return new BigDecimal(one_temp).subtract(new BigDecimal(other_temp)).setScale(Scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

    }

    /**
     * Double相乘
     *
     * @param one   第一个数
     * @param other 第二个数
     * @param Scale 保留小数点后多少位 @注意Scale小于0 ，不处理小数点后位数
     */
    public static Double mul(Double one, Double other, int Scale) {
        String one_temp = "0.00";
        String other_temp = "0.00";
        try {
            if (one != null) {
                one_temp = String.valueOf(one);
            }
        } catch (Exception e) {

        }
        try {
            if (other != null) {
                other_temp = String.valueOf(other);
            }
        } catch (Exception e) {

        }
        if (Scale < 0) {
            // The product keeps every digit implied by both operand scales, e.g. 1.25 × 1.5 =
            // 1.875, before doubleValue converts it.
            return new BigDecimal(one_temp).multiply(new BigDecimal(other_temp)).doubleValue();
        } else {
            // The exact product is rounded once: 1.15 × 3 = 3.45, so Scale 1 gives 3.5.
            return new BigDecimal(one_temp).multiply(new BigDecimal(other_temp)).setScale(Scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

    }

    /**
     * Double相除，除数为0时返回被除数
     *
     * @param one   被除数
     * @param other 除数
     * @param Scale 保留小数点后多少位 @注意Scale小于0 ，相除结果保留4位
     */
    public static Double div(Double one, Double other, int Scale) {
        String one_temp = "0.00";
        String other_temp = "0.00";
        try {
            if (one != null) {
                one_temp = String.valueOf(one);
            }
        } catch (Exception e) {

        }
        try {
            if (other != null) {
                other_temp = String.valueOf(other);
            }
        } catch (Exception e) {

        }

        // Comparing the double value catches 0, 0.0 and -0.0 alike. A null divisor stays "0.00"
        // and also lands here, so div(7.5, null, -1) returns 7.5.
        if (new BigDecimal(other_temp).doubleValue() == 0) {
            if (Scale < 0) {
                return new BigDecimal(one_temp).doubleValue();
            } else {
                return new BigDecimal(one_temp).setScale(Scale, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        } else if (Scale < 0) {
            // With no Scale the quotient is fixed at 4 places, e.g. 1 / 3 gives 0.3333. HALF_DOWN
            // differs from HALF_UP only on exact ties, so 1 / 32 = 0.03125 gives 0.0312.
            return new BigDecimal(one_temp).divide(new BigDecimal(other_temp), 4, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        } else {
            // The division already yields Scale places, so the following HALF_UP setScale has
            // nothing left to round and ties follow HALF_DOWN: 5 / 8 at Scale 2 gives 0.62, while
            // 2 / 3 gives 0.67.
            return new BigDecimal(one_temp).divide(new BigDecimal(other_temp), Scale, BigDecimal.ROUND_HALF_DOWN).setScale(Scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

    }

    //四舍五入取小数点后几位
    public static Double roundToDouble(Object numStr, int Scale) {
        // Null keeps the "0.00" default, and any other object is parsed from its toString text,
        // e.g. roundToDouble("2.345", 2) gives 2.35.
        String str_temp = "0.00";
        try {
            if (numStr != null) {
                str_temp = String.valueOf(numStr);
            }
        } catch (Exception e) {

        }
        try {
            if (Scale < 0) {
                return new BigDecimal(str_temp).doubleValue();
            } else {
                return new BigDecimal(str_temp).setScale(Scale, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        } catch (Exception e) {
            // Reached for text BigDecimal rejects, such as "abc" or an empty string, which both
            // come back as 0.0.
            return 0.00;
        }

    }

    //四舍五入取小数点后几位
    public static Integer roundToInteger(Object numStr, int Scale) {
        String str_temp = "0.00";
        try {
            // Null and empty input both fall back to "0.00". Non-numeric text is not caught and
            // makes the BigDecimal constructor below throw NumberFormatException.
            String value = numStr != null ? String.valueOf(numStr) : "0.00";
            if (!TextUtils.isEmpty(value)) {
                str_temp = value;
            }
        } catch (Exception e) {

        }
        // Rounding happens at Scale, and intValue then drops any remaining fraction, so "2.6"
        // gives 3 at Scale 0 but 2 at Scale 1. A negative Scale rounds to tens and above, e.g. 15
        // at Scale -1 gives 20, and values beyond int range wrap to their low 32 bits.
        return new BigDecimal(str_temp).setScale(Scale, BigDecimal.ROUND_HALF_UP).intValue();
    }

    //四舍五入取小数点后几位
    public static String roundToString(Object numStr, int Scale) {
        String str_temp = "0.00";
        try {
            String value = numStr != null ? String.valueOf(numStr) : "0.00";
            if (!TextUtils.isEmpty(value)) {
                str_temp = value;
            }
        } catch (Exception e) {

        }
        // A negative Scale returns the value as BigDecimal prints it, so input in exponent form
        // such as "1E+3" stays "1E+3".
        if (Scale < 0) {
            return new BigDecimal(str_temp).toString();
        }
        // setScale pads as well as rounds, so "1.2" at Scale 3 gives "1.200" and "2.5" at Scale 0
        // gives "3".
        return new BigDecimal(str_temp).setScale(Scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 格式化显示的数字，去除小数点最后的0
     */
    public static String getPrettyNumber(Double number) {
        try {
            // BigDecimal.valueOf goes through Double.toString, and toPlainString keeps stripped
            // whole numbers out of exponent form: 12.50 gives "12.5" and 100.0 gives "100" rather
            // than "1E+2".
            return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when number is null, because unboxing throws, or when it is NaN or infinite,
        // which BigDecimal cannot represent.
        return "0";
    }


    //支持string相加
    public static BigDecimal add(Object one, Object other, int scale) {
        // The first operand is parsed leniently, so null or unparsable text becomes 0. The second
        // maps only null and empty text to 0.00, and other unparsable text throws
        // NumberFormatException when parsed below.
        Object one_temp = one == null ? "0.00" : one;
        String other_temp = "0.00";
        BigDecimal bigDecimal1;
        try {
            bigDecimal1 = new BigDecimal(String.valueOf(one_temp));
        } catch (Exception e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            if (other != null) {
                other_temp = String.valueOf(other);
            }
            if (TextUtils.isEmpty(other_temp)) {
                other_temp = "0.00";
            }
        } catch (Exception e) {

        }
        // Unrounded, the result takes the larger operand scale, so add("1", null) yields 1.00 and
        // add("1.5", "2") yields 3.5.
        if (scale < 0) {
            return bigDecimal1.add(new BigDecimal(other_temp));
        } else {
            return bigDecimal1.add(new BigDecimal(other_temp)).setScale(scale, BigDecimal.ROUND_HALF_UP);
        }
    }

    //支持string相加
    public static BigDecimal add(Object one, Object other) {
        return add(one, other, -1);
    }

    //支持List<String>相加
    public static String add(List<String> allNumList) {
        // Starting from 0.00 gives the sum at least two decimal places, so ["1", "2.5"] returns
        // "3.50" and an empty list returns "0.00". Null and empty elements add nothing, while a
        // null list throws NullPointerException.
        BigDecimal bigDecimal = new BigDecimal("0.00");
        for (int i = 0; i < allNumList.size(); i++) {
            bigDecimal = BigDecimalUtils.add(bigDecimal, allNumList.get(i));
        }
        return bigDecimal.toString();
    }

    //支持string相减
    public static BigDecimal sub(Object one, Object other, int scale) {
        Object one_temp = one == null ? "0.00" : one;
        String other_temp = "0.00";
        BigDecimal bigDecimal1;
        try {
            bigDecimal1 = new BigDecimal(String.valueOf(one_temp));
        } catch (Exception e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            if (other != null) {
                other_temp = String.valueOf(other);
            }
            if (TextUtils.isEmpty(other_temp)) {
                other_temp = "0.00";
            }
        } catch (Exception e) {

        }
        // Same operand rules as add, e.g. sub("5", "1.25") gives 3.75 and sub(null, "2") gives
        // -2.00.
        if (scale < 0) {
            return bigDecimal1.subtract(new BigDecimal(other_temp));
        } else {
            return bigDecimal1.subtract(new BigDecimal(other_temp)).setScale(scale, BigDecimal.ROUND_HALF_UP);
        }
    }

    //支持string相减
    public static BigDecimal sub(Object one, Object other) {
        return sub(one, other, -1);
    }

    //支持string相乘
    public static BigDecimal mul(Object one, Object other, int scale) {
        Object one_temp = one == null ? "0.00" : one;
        String other_temp = "0.00";
        BigDecimal bigDecimal1;
        try {
            bigDecimal1 = new BigDecimal(String.valueOf(one_temp));
        } catch (Exception e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            if (other != null) {
                other_temp = String.valueOf(other);
            }
            if (TextUtils.isEmpty(other_temp)) {
                other_temp = "0.00";
            }
        } catch (Exception e) {

        }
        // An unrounded product's scale is the sum of the operand scales, so mul("1.5", null)
        // yields 0.000 and mul("0.25", "4") yields 1.00.
        if (scale < 0) {
            return bigDecimal1.multiply(new BigDecimal(other_temp));
        } else {
            return bigDecimal1.multiply(new BigDecimal(other_temp)).setScale(scale, BigDecimal.ROUND_HALF_UP);
        }
    }

    //支持string相乘
    public static BigDecimal mul(Object one, Object other) {
        return mul(one, other, -1);
    }

    //支持string相除，除数为0时返回被除数
    public static BigDecimal div(Object one, Object other, int scale) {
        Object one_temp = one == null ? "0.00" : one;
        String other_temp = "0.00";
        BigDecimal bigDecimal1;
        try {
            bigDecimal1 = new BigDecimal(String.valueOf(one_temp));
        } catch (Exception e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            if (other != null) {
                other_temp = String.valueOf(other);
            }
            if (TextUtils.isEmpty(other_temp)) {
                other_temp = "0.00";
            }
        } catch (Exception e) {

        }
        // The zero test compares the double value, so "0", "0.00" and "-0" all take the
        // zero-divisor path, which returns the dividend unchanged or only rescaled.
        BigDecimal bigDecimal2 = new BigDecimal(other_temp);
        if (bigDecimal2.doubleValue() == 0) {
            if (scale < 0) {
                return bigDecimal1;
            } else {
                return bigDecimal1.setScale(scale, BigDecimal.ROUND_HALF_UP);
            }
        } else if (scale < 0) {
            // Without a scale the quotient has exactly 4 places, so 10 / 4 gives 2.5000 and 1 / 3
            // gives 0.3333.
            return bigDecimal1.divide(bigDecimal2, 4, BigDecimal.ROUND_HALF_DOWN);
        } else {
            // The quotient is first fixed at the larger of 4 places and scale, then rounded half
            // up, so 1 / 8 gives 0.1250 and then 0.13 at scale 2. The Double overload gives 0.12
            // for the same input. For scale 6, 1 / 3 gives 0.333333.
            return bigDecimal1.divide(bigDecimal2, Math.max(4, scale), BigDecimal.ROUND_HALF_DOWN).setScale(scale, BigDecimal.ROUND_HALF_UP);
        }
    }

    //支持string相除
    public static BigDecimal div(Object one, Object other) {
        return div(one, other, -1);
    }

    //四舍五入取小数点后几位
    public static String roundToString(BigDecimal bigDecimal, int Scale) {
        // A null value gives "0.00" whatever the Scale. Unlike the Object overload, a negative
        // Scale is passed on to setScale, so 123 at Scale -1 prints as "1.2E+2".
        if (bigDecimal == null) {
            return "0.00";
        }
        return bigDecimal.setScale(Scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 格式化显示的数字，去除小数点最后的0，无法解析时原样返回
     */
    public static String getPrettyNumber(Object obj) {
        if (obj == null) {
            return "0";
        }
        try {
            // The text is parsed as a double, so precision is limited to a double's, and "12.500"
            // gives "12.5". Text that is not a number comes back as given, as does "NaN", which
            // parses as a double but is rejected by BigDecimal.
            return BigDecimal.valueOf(Double.parseDouble(String.valueOf(obj))).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return String.valueOf(obj);
        }
    }
}
