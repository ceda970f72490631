/*
 * Carries withdrawal destination details as strings: the alipay_ account name and number, and a
 * bank account name, bank name and bank number. Each field is a plain get/set pair with no
 * validation, so empty or null values pass through unchanged.
 */
package com.galrinor.play.entity;

public class WithdrawAccountEntity {

    /**
     * The two alipay_ fields and the three bank_ fields form separate groups, and nothing here
     * requires either group to be filled.
     */
    private String alipay_account_name;
    private String alipay_number;
    private String bank_account_name;
    private String bank_name;
    private String bank_number;

    public String getAlipay_account_name() {
        return alipay_account_name;
    }

    public String getAlipay_number() {
        return alipay_number;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setAlipay_account_name(String alipay_account_name) {
        this.alipay_account_name = alipay_account_name;
    }

    public void setAlipay_number(String alipay_number) {
        this.alipay_number = alipay_number;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }
}
