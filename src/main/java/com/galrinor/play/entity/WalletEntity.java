/*
 * Holds a wallet's balance and frozen balance as plain strings, read and written through accessors
 * that do no parsing or checks.
 */
package com.galrinor.play.entity;

public class WalletEntity {

    private String balance;
    private String frozen_balance;

    public String getBalance() {
        return balance;
    }

    public String getFrozen_balance() {
        return frozen_balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setFrozen_balance(String frozen_balance) {
        this.frozen_balance = frozen_balance;
    }
}
