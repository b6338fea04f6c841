// Stands in for the app's analytics reporting (page, channel, shelf, ad, pay and reading events
// sent to the analytics SDKs): analytics are not part of this build, so nothing is recorded.
package com.garrolin.libservice.helper.report;

/**
 * 统计上报：事件名与参数（此处不记录）
 */
public final class AdReportHelper {

    private AdReportHelper() {
    }

    public static void report(Object... values) {
    }
}
