/*
 * Backs a RecyclerView of proof-image rows with a list of AssistProofInfo items, starting with one
 * item so the list is not empty on creation. The methods that change the list check null and
 * bounds before touching it. On bind, every holder gets the add and delete callbacks, so row
 * clicks report their position back to the caller, which then edits the list through these same
 * methods.
 */
package ws.bankcard.change;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.finance.card.domain.model.AssistProofInfo;
import com.brisatix.ui.adapter.BaseAdapter;

import callback.Callback2;

import java.util.ArrayList;
import java.util.List;

public class AssistProofAdapter extends BaseAdapter<AssistProofInfo> {
    /**
     * Seeds one item from the no-argument constructor, the same kind of item the presenter's
     * removeProof appends to restore the add slot.
     */
    public AssistProofAdapter() {
        List<AssistProofInfo> assistProofInfoList = new ArrayList<>();
        AssistProofInfo assistProofInfo = new AssistProofInfo();
        assistProofInfoList.add(assistProofInfo);
        setItems(assistProofInfoList);
    }

    /**
     * Handed to each holder on bind; while null, add clicks do nothing.
     */
    public Callback2<Integer> addCallBack;
    public Callback2<Integer> deleteCallBack;


    /**
     * Valid positions run from 0 to the current count inclusive, so position equal to the count
     * appends. With 2 items, 0, 1 and 2 are accepted and 3 is ignored. Null items and out-of-range
     * positions return silently with no notify.
     */
    public void insertItem(int position, AssistProofInfo item, boolean notifyDataSetChanged) {
        if (item == null) {
            return;
        }
        if (position <= -1 || position > getItemCount()) {
            return;
        }
        getItems().add(position, item);
        // A full rebind re-runs bind on every visible row, which refreshes the positions that the
        // click lambdas captured before the insert shifted them.
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }
    }

    public void appendItem(AssistProofInfo item) {
        addItem(item, true);
    }

    public void addItem(AssistProofInfo item, boolean notifyDataSetChanged) {
        insertItem(getItemCount(), item, notifyDataSetChanged);
    }

    /**
     * Unlike insertItem, the position must be below the count because it names an existing row.
     * Callers passing false must notify later themselves, as removeProof does through appendItem.
     */
    public void removeItemAt(int position, boolean notifyDataSetChanged) {
        if (position <= -1 || position >= getItemCount()) {
            return;
        }
        getItems().remove(position);
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }
    }

    public AssistProofAdapter setAddCallBack(Callback2<Integer> addCallBack) {
        this.addCallBack = addCallBack;
        return this;
    }

    public AssistProofAdapter setDeleteCallBack(Callback2<Integer> deleCallBack) {
        this.deleteCallBack = deleCallBack;
        return this;
    }

    public void replaceItem(int position, AssistProofInfo item) {
        if (item == null) {
            return;
        }
        if (position <= -1 || position >= getItemCount()) {
            return;
        }
        getItems().set(position, item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type read here is the same one the holder branches on, but onCreateViewHolder
        // ignores it and inflates one layout for every type.
        return getItem(position).getType();
    }

    @Override
    public boolean isHeader(int position) {
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Callbacks are set after bind. This order works because the holder's click handlers read
        // the callback fields when clicked, not when bound.
        AssistProofViewHolder assistProofViewHolder = (AssistProofViewHolder) holder;
        assistProofViewHolder.bind(getItem(position),position);
        assistProofViewHolder.setAddCallBack(addCallBack);
        assistProofViewHolder.setDeleteCallBack(deleteCallBack);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AssistProofViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pic_add, parent, false));
    }


    /**
     * 彻底删除一个数据
     * */
    public void removeItem(int positioin){
        removeItemAt(positioin,true);
    }
}
