package com.dorsarix.health.dto;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 returns: its status ("9000" is paid) and its result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
