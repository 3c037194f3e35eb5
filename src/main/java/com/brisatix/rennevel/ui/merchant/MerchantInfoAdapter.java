/*
 * Every positional query reads `items`: an element that is a `Field` is a header, and anything
 * else is a module row. View type, section start and section end are all derived from that one
 * test. `setItems` copies into the adapter's own list without notifying the RecyclerView, so the
 * caller must notify after setting. The bank card, real-name and risk values are held in public
 * fields set through their setters.
 */
package com.brisatix.rennevel.ui.merchant;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.data.model.RealNameAuth;
import com.brisatix.rennevel.data.model.risk.RiskLimit;
import com.brisatix.rennevel.databinding.AdapterMerchantInfoModuleHeaderBinding;
import com.brisatix.rennevel.databinding.AdapterMerchantInfoModuleItemBinding;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.ui.layout.Field;
import com.brisatix.ui.layout.Module;

import java.util.ArrayList;
import java.util.List;

import app.glide.ImageLoader;
import router.Router;

/**
 * The module list of the merchant pages (ModuleViewModel's flat list): a header row for each
 * field, then a row for each of its modules (icon, name, tip), which opens the module's page.
 * The merchant's default bank card, real-name state and risk limit are kept for the rows.
 */
public class MerchantInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements adapter.DividerAdapter {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_MODULE = 1;

    public final Context context;
    /**
     * `getItems` returns this same list, so changes made by a caller show up directly in the rows.
     */
    public final List<Object> items = new ArrayList<>();
    public BankcardManageModel.RecordsBean bankcardRecord;
    public RealNameAuth realNameAuth;
    public RiskLimit riskLimit;

    public MerchantInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument just empties the list.
     */
    public void setItems(List<?> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public List<Object> getItems() {
        return items;
    }

    public void setBankcardRecord(BankcardManageModel.RecordsBean bankcardRecord) {
        this.bankcardRecord = bankcardRecord;
    }

    public void setRealNameAuth(RealNameAuth realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public void setRiskLimit(RiskLimit riskLimit) {
        this.riskLimit = riskLimit;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a `Field`, including objects of other types, becomes `TYPE_MODULE`.
        return items.get(position) instanceof Field ? TYPE_HEADER : TYPE_MODULE;
    }

    /** The pages' ItemDecoration draws a line under each module row but the last of its field. */
    @Override
    public boolean isDividerEnabled(int position) {
        // Headers get no divider; every non-header row is enabled, and `isLastInSection` marks
        // each section's end.
        return !isSectionHeader(position);
    }

    @Override
    public boolean isLastInSection(int position) {
        // For [F, A, B, F, C], B is last because a `Field` follows it, and C is last as the final
        // element. The size check comes first so the next element is never read past the end.
        return position == items.size() - 1 || items.get(position + 1) instanceof Field;
    }

    @Override
    public boolean isSectionHeader(int position) {
        return items.get(position) instanceof Field;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            // The header holder keeps no binding, and `onBindViewHolder` returns early for it, so
            // the header shows its layout as inflated.
            return new RecyclerView.ViewHolder(AdapterMerchantInfoModuleHeaderBinding.inflate(inflater, parent, false).getRoot()) {
            };
        }
        return new ModuleHolder(AdapterMerchantInfoModuleItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows whose item is not a `Module.Data` are left as they were.
        if (!(holder instanceof ModuleHolder) || !(items.get(position) instanceof Module.Data)) {
            return;
        }
        AdapterMerchantInfoModuleItemBinding binding = ((ModuleHolder) holder).binding;
        Module.Data module = (Module.Data) items.get(position);
        binding.adapterMerchantInfoModuleItemText.setText(module.getName());
        binding.adapterMerchantInfoModuleItemTextTip.setText(module.getLetters());
        // The tip and status views collapse when their text is empty, so the row shrinks to icon
        // and name.
        binding.adapterMerchantInfoModuleItemTextTip.setVisibility(TextUtils.isEmpty(module.getLetters()) ? View.GONE : View.VISIBLE);
        binding.adapterMerchantInfoModuleItemStatus.setText(module.getSpots());
        binding.adapterMerchantInfoModuleItemStatus.setVisibility(TextUtils.isEmpty(module.getSpots()) ? View.GONE : View.VISIBLE);
        // The icon is loaded only when the module has one.
        if (!TextUtils.isEmpty(module.getIcon())) {
            ImageLoader.loadImage(binding.adapterMerchantInfoModuleItemIcon, module.getIcon());
        }
        String page = module.getSubpage();
        // The arrow is shown only for rows that can open a page.
        binding.ivNext.setVisibility(TextUtils.isEmpty(page) ? View.GONE : View.VISIBLE);
        // Passing null clears a click listener left by a recycled row whose module had a page.
        binding.getRoot().setOnClickListener(TextUtils.isEmpty(page) ? null : v -> Router.getInstance().open(context, page));
    }

    public static class ModuleHolder extends RecyclerView.ViewHolder {
        public final AdapterMerchantInfoModuleItemBinding binding;

        public ModuleHolder(AdapterMerchantInfoModuleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
