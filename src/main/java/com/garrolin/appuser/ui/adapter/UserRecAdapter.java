/*
 * Shows entry rows (UserRec items), each with a name, an optional dot and an icon chosen by
 * content id in a day or night version. The night flag is given to the constructor and changed by
 * setNight, which redraws every row. convert reads the flag for both the icon and the name color.
 */
package com.garrolin.appuser.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.server.entity.UserRec;
import com.garrolin.libbase.base.adapter.BaseAdapter;

public class UserRecAdapter extends BaseAdapter<UserRec, UserRecAdapter.ViewHolder> {
    /**
     * Selects night drawables and the night text color in convert. The constructor always
     * overwrites the false initial value.
     */
    private boolean night = false;

    public UserRecAdapter(@NonNull Context mContext, boolean night) {
        super(mContext, R.layout.user_item_rec);
        this.night = night;
    }

    @Override
    protected void convert(ViewHolder holder, UserRec data) {
        holder.tvRec.setText(data.getContentName());
        // Visibility is set both ways on every bind, so a reused holder never keeps a dot from an
        // earlier row.
        holder.ivDot.setVisibility(data.showDot() ? View.VISIBLE : View.GONE);
        // content ids select the entry icon
        switch (data.getContentId()) {
            // Ids 4 to 11 each map to one icon pair. Any other id clears the image, so ivRec does
            // not keep whatever it last showed.
            case 4:
                // Example: content id 4 with night set to true shows user_mine_rec_sign_night, and
                // with night false it shows user_mine_rec_sign.
                if (night)
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_sign_night);
                else
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_sign);
                break;
            case 5:
                if (night)
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_action_night);
                else
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_action);
                break;
            case 6:
                if (night)
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_history_night);
                else
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_history);
                break;
            case 7:
                if (night)
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_frame_night);
                else
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_frame);
                break;
            case 8:
                if (night)
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_card_night);
                else
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_card);
                break;
            case 9:
                if (night)
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_game_night);
                else
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_game);
                break;
            case 10:
                if (night)
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_honor_night);
                else
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_honor);
                break;
            case 11:
                if (night)
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_author_night);
                else
                    holder.ivRec.setImageResource(R.drawable.user_mine_rec_author);
                break;
            // Reached for ids below 4 or above 11.
            default:
                holder.ivRec.setImageDrawable(null);
                break;
        }
        // The color is set on every bind as well, so rows redrawn after setNight follow the new
        // flag.
        holder.tvRec.setTextColor(ContextCompat.getColor(getContext(), night ? R.color.text_title_night : R.color.text_title));
    }

    public void setNight(boolean night) {
        // Rebinding through notifyDataSetChanged is what applies the new flag to icons and text
        // already on screen.
        this.night = night;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_rec)
        ImageView ivRec;
        @BindView(R2.id.iv_dot)
        ImageView ivDot;
        @BindView(R2.id.tv_rec)
        TextView tvRec;

        /**
         * ButterKnife.bind fills ivRec, ivDot and tvRec by their R2 ids before convert can use
         * them.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
