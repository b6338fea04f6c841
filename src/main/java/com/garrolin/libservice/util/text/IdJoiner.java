/*
 * Joins items with commas using each item's string form, so a null element shows up as the text
 * null.
 */
package com.garrolin.libservice.util.text;

import java.util.Collection;

/**
 * 把 id 列表连成逗号分隔的字符串：[1, 2, 3] → "1,2,3"；空列表或 null 为 ""
 */
public final class IdJoiner {
    private IdJoiner() {
    }

    public static String join(Collection<?> ids) {
        StringBuilder builder = new StringBuilder();
        if (ids != null) {
            for (Object id : ids) {
                // A comma goes before every element except the first, so the result has no
                // trailing separator.
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(id);
            }
        }
        return builder.toString();
    }
}
