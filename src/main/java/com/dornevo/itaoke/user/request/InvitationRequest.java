/*
 * Sends the invitation code to CountSign.getTempUrl as the only entry of the parameter map, under
 * the itaoke.app.check.invitecode method name. getOther reads the field when it is called, so a
 * setInvitecode made beforehand decides what is sent.
 */
package com.dornevo.itaoke.user.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class InvitationRequest extends BaseRequest {
    String invitecode;
    public InvitationRequest (String invitecode){
        this.invitecode = invitecode;
    }
    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }
    @Override
    public String getOther() {
        Map paramsMap = new HashMap<>();
        paramsMap.put("invitecode", invitecode);
        return CountSign.getTempUrl("itaoke.app.check.invitecode", paramsMap, App.getApp());
    }
}
