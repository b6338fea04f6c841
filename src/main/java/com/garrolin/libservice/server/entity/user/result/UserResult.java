/*
 * Groups four independent parts in one holder: an Action, a banner string, a User held as cmUser
 * and a MemberInfo. Each getter returns its field as last set, or null if it was never set, and no
 * field is derived from or checked against another.
 */
package com.garrolin.libservice.server.entity.user.result;

import com.garrolin.libservice.server.entity.user.Action;
import com.garrolin.libservice.server.entity.user.MemberInfo;
import com.garrolin.libservice.server.entity.user.User;

public class UserResult {
    private Action action;
    /**
     * The only plain string here, whereas the other three fields are objects.
     */
    private String banner;
    private User cmUser;
    private MemberInfo member;

    public Action getAction() {
        return action;
    }

    public String getBanner() {
        return banner;
    }

    public User getCmUser() {
        return cmUser;
    }

    public MemberInfo getMember() {
        return member;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCmUser(User cmUser) {
        this.cmUser = cmUser;
    }

    public void setMember(MemberInfo member) {
        this.member = member;
    }
}
