/*
 * Shows the top three entries of a fans ranking in three bound slots: the first list entry goes to
 * rankUserOne, the second to rankUserSec and the third to rankUserThird. Callers feed it through
 * setList, which resets every slot before filling, so a slot with no entry shows
 * BaseRankUserView's empty placeholder.
 */
package com.garrolin.appread.component.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.component.rank.RankUserViewOne;
import com.garrolin.appread.component.rank.RankUserViewSec;
import com.garrolin.appread.component.rank.RankUserViewThird;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.server.entity.community.UserFans;

import java.util.List;

public class RankHeader extends BaseView {
    @BindView(R2.id.rank_user_sec)
    RankUserViewSec rankUserSec;
    @BindView(R2.id.rank_user_one)
    RankUserViewOne rankUserOne;
    @BindView(R2.id.rank_user_third)
    RankUserViewThird rankUserThird;

    public RankHeader(@NonNull Context context) {
        this(context, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_header_rank;
    }

    /**
     * Entries past the third are ignored. For example, a list of two fills the first and second
     * slots and leaves the third as a placeholder; a null or empty list leaves all three empty.
     */
    public void setList(List<UserFans> list) {
        rankUserOne.setUser(null);
        rankUserSec.setUser(null);
        rankUserThird.setUser(null);
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        if (size >= 1) {
            rankUserOne.setUser(list.get(0));
        }
        if (size >= 2) {
            rankUserSec.setUser(list.get(1));
        }
        if (size >= 3) {
            rankUserThird.setUser(list.get(2));
        }
    }

    public RankHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {

    }
}
