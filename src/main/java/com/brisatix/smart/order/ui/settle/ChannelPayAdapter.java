/*
 * Shows the payment channels on the settle screen as icon-and-label cells sized to fit across the
 * screen, and reports a tapped channel through PayChannelListening. The list and listener are
 * given once, at construction. onCreateViewHolder inflates adapter_settle_channel.
 * onBindViewHolder fills the label, sets the cell width, picks the icon from the channel type and
 * attaches the click handler. The adapter keeps the caller's list reference, so the caller owns
 * its contents.
 */
package com.brisatix.smart.order.ui.settle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.model.dto.channel.ChannelDTO;
import com.brisatix.smart.order.util.Utils;

import java.util.List;

/**
 * <p>Description: 结算支付部分支付渠道列表</p>
 */
public class ChannelPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, read by position in each bind. getItemCount returns its size, so it must not
     * be null.
     */
    private List<ChannelDTO> channelDTOList;
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * May be null; in that case tapping a cell does nothing.
     */
    private PayChannelListening listening;


    public ChannelPayAdapter(List<ChannelDTO> channelDTOList,PayChannelListening listening,Context mContext) {
        this.channelDTOList = channelDTOList;
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.listening=listening;
    }

    @Override
    public int getItemCount() {
       return channelDTOList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         ChannelDTO channelDTO=channelDTOList.get(position);
         ViewHolderChannel holderChannel=(ViewHolderChannel)holder;
        // A channel whose name equals "现金", ignoring case, shows the settle_channel_cash string
        // resource instead of its own name. Every other channel shows getChannelName as given.
        if ("现金".equalsIgnoreCase(channelDTO.getChannelName())){
            holderChannel.tv_channel.setText(R.string.settle_channel_cash);
        }else {
            holderChannel.tv_channel.setText(channelDTO.getChannelName());
        }
         ViewGroup.LayoutParams layoutParams=holderChannel.rl_channel.getLayoutParams();
         // Usable width is the screen width less the dp_30 dimension. With more than four channels
         // each cell gets a quarter of it; otherwise each gets an equal share. For 1000 px usable,
         // 6 channels give 250 px each and 2 channels give 500 px each. Bind only runs when the
         // list is non-empty, so the divisor is never zero.
         int position_width=Utils.getScreenWidths(mContext)-mContext.getResources().getDimensionPixelSize(R.dimen.dp_30);
         if (channelDTOList.size()>4){
             layoutParams.width=position_width/4;
         }else {
             layoutParams.width=position_width/channelDTOList.size();
         }
         holderChannel.rl_channel.setLayoutParams(layoutParams);
         // LOUDSPEAKER_BOX reuses the cash icon, and the four *_ACCOUNTING types and CUSTOM share
         // one accounting icon. A type not listed here leaves the ImageView with whatever drawable
         // it already holds. getType must not be null, because a string switch throws
         // NullPointerException on null.
         switch (channelDTO.getType()) {
                    case "CASH":
                        holderChannel.iv_channel.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_money));
                        break;
                    case "CODE_CARD":
                        holderChannel.iv_channel.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_code_card));
                        break;
                    case "POS":
                        holderChannel.iv_channel.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_pos));
                        break;
                    case "OTHER":
                        holderChannel.iv_channel.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_other));
                        break;
                     case "LOUDSPEAKER_BOX":
                        holderChannel.iv_channel.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_money));
                        break;
                    case "WECHAT_ACCOUNTING":
                    case "MEITUAN_ACCOUNTING":
                    case "ALIPAY_ACCOUNTING":
                    case "DIANPIN_ACCOUNTING":
                    case "CUSTOM":
                        holderChannel.iv_channel.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_account));
                        break;
                    case "SCAN_KING":
                        holderChannel.iv_channel.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_scan_king));
                        break;
                    case "SCAN_CASH":
                        holderChannel.iv_channel.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_scan));
                        break;
                    default:
                        break;
                }
         // The listener is replaced on every bind and captures this bind's ChannelDTO, so a tap
         // reports the channel the cell currently shows.
         holderChannel.rl_channel.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
              if (listening!=null){
                  listening.channelCallback(channelDTO);
              }
             }
         });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new ViewHolderChannel(layoutInflater.inflate(R.layout.adapter_settle_channel,parent,false));
    }

    /**
     * Callback for channel taps; it receives the tapped channel's ChannelDTO.
     */
    public interface PayChannelListening{
        void channelCallback(ChannelDTO channelDTO);
    }


    /**
     * Holds the cell container, icon and label, looked up once from adapter_settle_channel. The
     * container is the view that gets resized and made clickable.
     */
    public class ViewHolderChannel extends RecyclerView.ViewHolder{
        private RelativeLayout rl_channel;
        private ImageView iv_channel;
        private TextView tv_channel;

        public ViewHolderChannel(@NonNull android.view.View itemView) {
            super(itemView);
            rl_channel=(RelativeLayout)itemView.findViewById(R.id.rl_channel);
            iv_channel=(ImageView)itemView.findViewById(R.id.iv_channel);
            tv_channel=(TextView)itemView.findViewById(R.id.tv_channel);

        }

    }
}
