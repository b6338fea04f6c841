/*
 * Reads and writes the logged-in user's data. The id comes from AppConfigManager, while profile,
 * account and the phone-binding flag are Hawk entries under fixed keys. Membership checks derive
 * from the stored UserAccount, so they change only after saveAccount(). No field caches anything;
 * each getter reads storage anew.
 */
package com.garrolin.libservice.helper.manager;

import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libservice.server.entity.user.User;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.orhanobut.hawk.Hawk;

/**
 * 登录用户：用户 id（与请求头共用 AppConfigManager）、用户资料与账户，保存在设备上（Hawk）。
 * 登录或刷新用户信息后由调用方 saveUser/saveAccount。
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    /**
     * Hawk keys; renaming them leaves values already stored on devices unreachable.
     */
    private static final String USER = "serviceUser";
    private static final String ACCOUNT = "serviceAccount";
    private static final String BIND_PHONE = "serviceBindPhone";
    /**
     * 年卡的套餐类型
     */
    private static final String COMBO_YEAR = "3";

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * 未登录为 ""
     */
    public String getUserId() {
        String id = AppConfigManager.getInstance().getUserId();
        return id == null ? "" : id;
    }

    public User getUser() {
        return Hawk.get(USER, null);
    }

    public void saveUser(User user) {
        Hawk.put(USER, user);
    }

    public UserAccount getAccount() {
        return Hawk.get(ACCOUNT, null);
    }

    public void saveAccount(UserAccount account) {
        Hawk.put(ACCOUNT, account);
    }

    /**
     * 畅读卡会员
     */
    public boolean isVip() {
        // The account is null when none has been saved, which counts as not a member.
        UserAccount account = getAccount();
        return account != null && account.isVip();
    }

    /**
     * 年卡会员（畅读卡且套餐为年卡）
     */
    public boolean isYearVip() {
        UserAccount account = getAccount();
        // Short-circuit: the combo type is read only after isVip() found a stored member account.
        // Combo "3" gives true, "1" gives false.
        return isVip() && COMBO_YEAR.equals(account.getComboType());
    }

    /**
     * 上报用的用户类型："1" 会员，"0" 普通
     */
    public String getUserType() {
        return isVip() ? "1" : "0";
    }

    public boolean isBindPhone() {
        return Hawk.get(BIND_PHONE, false);
    }

    public void setBindPhone(boolean bound) {
        Hawk.put(BIND_PHONE, bound);
    }

    /**
     * 偏好男频：用户性别不是女（"2"）；未登录也算
     */
    public boolean isNovelPreferred() {
        User user = getUser();
        // Only sex value 2 gives false; 1, 0 or no saved user give true.
        return user == null || user.getSexInt() != 2;
    }
}
