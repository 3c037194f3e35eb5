/*
 * Row holder for the non-trade sound list. The constructor looks up the container, the title and
 * the next icon. bind shows the item's title and makes the whole container open the sound pack
 * list page through the Router. The item is converted by ParamConverter into that page's
 * parameters.
 */
package com.brisatix.rennevel.ui.setting.sound;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSoundList;
import com.brisatix.ui.widget.viewholder.ViewHolder;

import router.Router;

import converter.ParamConverter;

public class NonTradeSoundViewHolder extends ViewHolder{
    public TextView title;
    public SUIIcon nextIcon;
    public ConstraintLayout container;

    public NonTradeSoundViewHolder(View itemView) {
        super(itemView);
        container = (ConstraintLayout) itemView.findViewById(R.id.cl_sound);
        title = (TextView) itemView.findViewById(R.id.tv_sound_title);
        nextIcon = (SUIIcon) itemView.findViewById(R.id.icon_next);
    }

    private void openSoundPackList(NonTradeSoundList sound, View view) {
        Router.getInstance().url("wsweex://local/sound/pack/list").params(ParamConverter.convert(sound)).go(itemView.getContext());
    }

    public void bind(NonTradeSoundList nonTradeSoundList, int position) {
        // A null item returns early, which leaves whatever title and click listener the recycled
        // row last had.
        if (nonTradeSoundList == null) {
            return;
        }
        title.setText(nonTradeSoundList.getTitle());

        // The listener is replaced on every bind, so a recycled row opens its current item rather
        // than an earlier one.
        container.setOnClickListener(view -> {
            openSoundPackList(nonTradeSoundList, view);
        });
    }
}
