// Stand-in for the Alibaba Baichuan login SDK (not served by any registry): the signed-in Taobao user.
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
    public String userid;
}
