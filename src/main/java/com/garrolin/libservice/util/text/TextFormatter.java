/*
 * Static helpers that turn counts, prices, phone numbers and free text into display strings. The
 * count and discount formats share oneDecimal, which rounds half up to one decimal place and
 * strips trailing zeros.
 */
package com.garrolin.libservice.util.text;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 文字与数字的显示格式
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    /**
     * 计数：9999 → "9999"，12345 → "1.2万"，120000000 → "1.2亿"
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000L) {
            // Example: 15000 / 10000.0 is 1.5, giving "1.5万"; 10000 gives 1.0, which is stripped
            // to "1万".
            return oneDecimal(count / 10000.0) + "万";
        }
        return oneDecimal(count / 100000000.0) + "亿";
    }

    /**
     * 字数：12345 → "1.2万字"
     */
    public static String formatWordCount(long count) {
        return formatCount(count) + "字";
    }

    /**
     * 折后价（书币，四舍五入取整）：price "15"、discount 0.8 → 12。price 为空或不是数字按 0
     */
    public static int getDiscountPrice(String price, double discount) {
        BigDecimal value;
        try {
            // BigDecimal keeps the decimal price exact before rounding: "12.5" at 0.9 gives 11.25,
            // which rounds half up to 11.
            value = new BigDecimal(TextUtils.isEmpty(price) ? "0" : price.trim());
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        return value.multiply(BigDecimal.valueOf(discount)).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /**
     * 折扣数字：8.0 → "8"，8.5 → "8.5"
     */
    public static String formatDiscount(double discount) {
        return oneDecimal(discount);
    }

    /**
     * 金额（分）→ 元，两位小数：1990 → "19.90"
     */
    public static String formatAmount(long fen) {
        return String.format(Locale.CHINA, "%.2f", fen / 100.0);
    }

    /**
     * 手机号中间四位打码：13812345678 → "138****5678"；不是 11 位的原样返回
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            // Null becomes the empty string, and any other length, such as a number with
            // separators, passes through unmasked.
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 单行显示的简介：去掉换行、全角空格，连续空白并成一个空格
     */
    public static String format(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Tabs, line breaks and full-width spaces first become single spaces, then runs of spaces
        // collapse; "a\n\n b" turns into "a b".
        return text.replaceAll("[\\r\\n\\t\\u3000]+", " ").replaceAll(" {2,}", " ").trim();
    }

    /**
     * 半角空格换成全角空格（正文缩进、简介排版）
     */
    public static String formatSpace(String text) {
        return text == null ? "" : text.replace(' ', '\u3000');
    }

    /**
     * 把 text 中的 keyword 标色（HTML font，交给 Html.fromHtml），结果追加到 buffer 并返回 buffer。
     * 其余文字转义。
     */
    public static StringBuffer highlight(String text, String keyword, StringBuffer buffer, boolean isNight) {
        if (TextUtils.isEmpty(text)) {
            return buffer;
        }
        if (TextUtils.isEmpty(keyword)) {
            return buffer.append(TextUtils.htmlEncode(text));
        }
        String color = isNight ? "#B34A4A" : "#F85959";
        int start = 0;
        int index;
        // Each search starts just past the previous match, so matches never overlap; with keyword
        // "aa" in "aaa", only the first two letters are marked.
        while ((index = text.indexOf(keyword, start)) >= 0) {
            // Only the text pieces are escaped, never the font tag itself, so a < in the text
            // cannot break the markup.
            buffer.append(TextUtils.htmlEncode(text.substring(start, index)))
                    .append("<font color='").append(color).append("'>")
                    .append(TextUtils.htmlEncode(keyword))
                    .append("</font>");
            start = index + keyword.length();
        }
        return buffer.append(TextUtils.htmlEncode(text.substring(start)));
    }

    private static String oneDecimal(double value) {
        // BigDecimal.valueOf starts from the double's shortest decimal form, so 8.5 is rounded as
        // 8.5 and not as a binary approximation.
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
