/*
 * Mirrors the nested system-settings object: the outer class holds a Fee block, and the Fee block
 * holds withdraw_fee as a string. Check getFee() for null before reading the fee.
 */
package com.galrinor.play.entity;

/**
 * System settings: {"fee":{"withdraw_fee":...}}.
 */
public class SysTemEntity {

    private Fee fee;

    public Fee getFee() {
        return fee;
    }

    public void setFee(Fee fee) {
        this.fee = fee;
    }

    /**
     * The fee block: {"withdraw_fee": ...}.
     */
    public static class Fee {

        private String withdraw_fee;

        public String getWithdraw_fee() {
            return withdraw_fee;
        }

        public void setWithdraw_fee(String withdraw_fee) {
            this.withdraw_fee = withdraw_fee;
        }
    }
}
