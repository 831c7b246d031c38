/*
 * Holds four strings that come back exactly as they were set: a status and a message for allow,
 * and another status and message for apply. No accessor parses or checks any value.
 */
package com.dornevo.itaoke.user.response;

public class AgentApplyResponse {

    /**
     * The status fields are text, not numbers, so tests on them must compare strings, and an unset
     * field is null.
     */
    private String allow_status;
    private String allow_msg;
    private String apply_status;
    private String apply_msg;

    public String getAllow_status() {
        return allow_status;
    }

    public void setAllow_status(String allow_status) {
        this.allow_status = allow_status;
    }

    public String getAllow_msg() {
        return allow_msg;
    }

    public void setAllow_msg(String allow_msg) {
        this.allow_msg = allow_msg;
    }

    public String getApply_status() {
        return apply_status;
    }

    public void setApply_status(String apply_status) {
        this.apply_status = apply_status;
    }

    public String getApply_msg() {
        return apply_msg;
    }

    public void setApply_msg(String apply_msg) {
        this.apply_msg = apply_msg;
    }
}
