/*
 * Copies three entries of Alipay's result map into fields; only resultStatus has a getter.
 */
package com.garrolin.libservice.server.entity.pay;

import java.util.Map;

/**
 * 支付宝 payV2 的结果：resultStatus "9000" 为成功
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
