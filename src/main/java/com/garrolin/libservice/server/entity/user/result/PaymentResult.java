/*
 * Wraps one Payment held under the field name rechargeVo, returning null until the setter runs.
 */
package com.garrolin.libservice.server.entity.user.result;

import com.garrolin.libservice.server.entity.user.Payment;

public class PaymentResult {
    private Payment rechargeVo;

    public Payment getRechargeVo() {
        return rechargeVo;
    }

    public void setRechargeVo(Payment rechargeVo) {
        this.rechargeVo = rechargeVo;
    }
}
