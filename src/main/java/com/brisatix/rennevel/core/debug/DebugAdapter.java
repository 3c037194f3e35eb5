/*
 * Lists API host strings in a RecyclerView with a single row type, showing a check image on the
 * row whose text equals EnvConfig.apiHost. Tapping a row looks that host up in EnvConfig's
 * host-to-environment map, switches the environment through EnvSwitcher and redraws every row, so
 * the check moves to the chosen host. The list comes from the two-argument constructor or from
 * setDataList, and it must be set before the RecyclerView asks for the item count.
 */
package com.brisatix.rennevel.core.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.viewholder.ViewHolder;

import java.util.List;

import app.config4.EnvConfig;
import app.config4.EnvSwitcher;

public class DebugAdapter extends RecyclerView.Adapter {

	public static final int BODY_VIEW_TYPE = 1;
	public List<String> dataList;
	public Context context;

	public DebugAdapter(Context context) {
		this.context = context;
	}

	public DebugAdapter(Context context, List<String> data) {
		this.dataList = data;
		this.context = context;
	}

	public void setDataList(List<String> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getItemCount() {
		// With the one-argument constructor the list stays null until setDataList runs, so that
		// call has to come first.
		return dataList.size();
	}

	@Override
	public int getItemViewType(int position) {
		return BODY_VIEW_TYPE;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// The cast holds because onCreateViewHolder only ever creates BodyViewHolder.
		BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
		final String host = dataList.get(position);
		bodyViewHolder.label.setText(host);

		// Visibility is set in both branches because a recycled holder keeps the image state of
		// the row it showed before.
		if (EnvConfig.apiHost.equals(host)) {
			bodyViewHolder.img.setVisibility(View.VISIBLE);
		} else {
			bodyViewHolder.img.setVisibility(View.GONE);
		}


		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The host captured at bind time is the row's text; the map lookup turns it into
				// the environment option, and notifyDataSetChanged rebinds every row against the
				// new apiHost.
				EnvSwitcher.switchEnvOptions(EnvConfig.getHostEnvMap().get(host), true);
				notifyDataSetChanged();
			}
		});
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_debug_item, viewGroup, false);
		return new BodyViewHolder(contentView);
	}


	public class BodyViewHolder extends ViewHolder {

		@BindView(R.id.adapter_debug_label)
		public TextView label;
		@BindView(R.id.adapter_debug_img)
		public ImageView img;

		public BodyViewHolder(View view) {
			super(view);
		}
	}
}
