/*
 * Ten strings that are set and returned unchanged: jifenbao and rmb amounts in several states,
 * their minimums, a proportion and a time. No accessor parses, converts or checks any value.
 * Callers doing arithmetic must parse the text themselves and deal with null or malformed input.
 */
package com.dornevo.itaoke.user.response;

public class DrawInfoResponse {

    private String jifenbao;
    /**
     * money is stored separately from jifenbao, and nothing here converts one into the other.
     */
    private String money;
    private String ing_jifenbao;
    private String ing_rmb;
    private String dai_jifenbao;
    private String dai_rmb;
    /**
     * Kept as text and never applied in this class. The jifenbao and rmb fields in each pair are
     * independent values as received, not derived from one another through this proportion.
     */
    private String jifenbao_duiproportion;
    /**
     * The minimums are plain strings, and this class does not compare them with any balance.
     */
    private String min_jifenbao;
    private String min_rmb;
    /**
     * An unparsed string with no format enforced.
     */
    private String time;

    public String getJifenbao() {
        return jifenbao;
    }

    public void setJifenbao(String jifenbao) {
        this.jifenbao = jifenbao;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIng_jifenbao() {
        return ing_jifenbao;
    }

    public void setIng_jifenbao(String ing_jifenbao) {
        this.ing_jifenbao = ing_jifenbao;
    }

    public String getIng_rmb() {
        return ing_rmb;
    }

    public void setIng_rmb(String ing_rmb) {
        this.ing_rmb = ing_rmb;
    }

    public String getDai_jifenbao() {
        return dai_jifenbao;
    }

    public void setDai_jifenbao(String dai_jifenbao) {
        this.dai_jifenbao = dai_jifenbao;
    }

    public String getDai_rmb() {
        return dai_rmb;
    }

    public void setDai_rmb(String dai_rmb) {
        this.dai_rmb = dai_rmb;
    }

    public String getJifenbao_duiproportion() {
        return jifenbao_duiproportion;
    }

    public void setJifenbao_duiproportion(String jifenbao_duiproportion) {
        this.jifenbao_duiproportion = jifenbao_duiproportion;
    }

    public String getMin_jifenbao() {
        return min_jifenbao;
    }

    public void setMin_jifenbao(String min_jifenbao) {
        this.min_jifenbao = min_jifenbao;
    }

    public String getMin_rmb() {
        return min_rmb;
    }

    public void setMin_rmb(String min_rmb) {
        this.min_rmb = min_rmb;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
