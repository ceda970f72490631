/*
 * Holds the ad programme's remaining and used counts as ints and its end time as an unparsed
 * string. Readers must parse ended_at themselves using the stated pattern.
 */
package com.galrinor.play.entity;

/**
 * Ad programme status: surplus, use, ended_at ("yyyy-MM-dd HH:mm:ss").
 */
public class OpenAdEntity {

    private String ended_at;
    private int surplus;
    private int use;

    public String getEnded_at() {
        return ended_at;
    }

    public void setEnded_at(String ended_at) {
        this.ended_at = ended_at;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public int getUse() {
        return use;
    }

    public void setUse(int use) {
        this.use = use;
    }
}
