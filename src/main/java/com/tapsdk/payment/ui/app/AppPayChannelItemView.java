/*
 * One row in the app payment channel picker, inflated from view_app_pay_channel and filled from
 * one ChannelBean. It keeps the bean's type so getChannel can report which channel the row stands
 * for. A row stays blank and getChannel returns null until updateViewFromChannelData receives a
 * non-null bean.
 */
package com.tapsdk.payment.ui.app;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapsdk.payment.R;
import com.tapsdk.payment.base.PayChannel;
import com.tapsdk.payment.entities.ChannelData;

public class AppPayChannelItemView extends FrameLayout {
    private String channel;

    public AppPayChannelItemView(Context context) {
        super(context);
        // Passing attachToRoot true adds the inflated views as children of this FrameLayout, which
        // lets the later findViewById calls on this view find them.
        LayoutInflater.from(context).inflate(R.layout.view_app_pay_channel, this, true);
    }

    public void updateViewFromChannelData(ChannelData.ChannelBean channelBean) {
        // A null bean changes nothing, so the row keeps its earlier text, icon and stored channel.
        if (channelBean != null) {
            this.channel = channelBean.type;
            TextView channelNameTv = findViewById(R.id.channelName);
            channelNameTv.setText(channelBean.text);
            TextView channelTagTv = findViewById(R.id.channelTag);
            // TextUtils.isEmpty is true for both null and "", so the tag view is collapsed when
            // the bean has no tag.
            if (TextUtils.isEmpty(channelBean.tag)) {
                channelTagTv.setVisibility(GONE);
            } else {
                channelTagTv.setVisibility(VISIBLE);
                channelTagTv.setText(channelBean.tag);
            }
            // Only three channel types set an icon. Any other type keeps whatever image the layout
            // or an earlier update left in channelIcon.
            if (PayChannel.WECHAT_PAY.equals(channel)) {
                ((ImageView) findViewById(R.id.channelIcon))
                        .setImageResource(R.drawable.tappayment_app_pay_channel_wechat);
            } else if (PayChannel.ALIPAY.equals(channel)) {
                ((ImageView) findViewById(R.id.channelIcon))
                        .setImageResource(R.drawable.tappayment_app_pay_channel_alipay);
            } else if (PayChannel.WECHAT_NATIVE_PAY.equals(channel)) {
                ((ImageView) findViewById(R.id.channelIcon))
                        .setImageResource(R.drawable.tappayment_app_pay_channel_wechat_qr);
            }
            // A folded channel is set to GONE, so it takes no space but stays a child of its
            // parent with its data already bound.
            setVisibility(channelBean.folded ? GONE : VISIBLE);
        }
    }

    public String getChannel() {
        return channel;
    }
}
