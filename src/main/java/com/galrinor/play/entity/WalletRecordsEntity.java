/*
 * Holds one wallet record: type and status codes, the amount as a string, and the creation time.
 * Because the codes are 1-based, a 0 means the field was never set. Showing yuan means dividing
 * the fen amount by 100, so "1250" becomes 12.50.
 */
package com.galrinor.play.entity;

/**
 * A wallet record: type and status are 1-based, amount in fen.
 */
public class WalletRecordsEntity {

    private int type;
    private String amount;
    private String created_at;
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
