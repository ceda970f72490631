/*
 * Holds the four double scores of a user portrait. Nothing here limits their range, so any scaling
 * to the chart's axes happens where they are read, and an unset score reads 0.0.
 */
package com.galrinor.play.entity;

/**
 * User portrait scores for the radar chart.
 */
public class PersonaEntity {

    private double life;
    private double identification;
    private double behavior;
    private double relation;

    public double getLife() {
        return life;
    }

    public void setLife(double life) {
        this.life = life;
    }

    public double getIdentification() {
        return identification;
    }

    public void setIdentification(double identification) {
        this.identification = identification;
    }

    public double getBehavior() {
        return behavior;
    }

    public void setBehavior(double behavior) {
        this.behavior = behavior;
    }

    public double getRelation() {
        return relation;
    }

    public void setRelation(double relation) {
        this.relation = relation;
    }
}
