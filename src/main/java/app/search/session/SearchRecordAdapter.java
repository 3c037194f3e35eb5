/*
 * Supplies FlowLayout with one TextView per search record string. As each item is selected or
 * unselected, its background switches between the pressed and normal drawables.
 */
package app.search.session;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.uikit.flowlayout.FlowAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class SearchRecordAdapter extends FlowAdapter<String> {

    /**
     * Points to the last view built by getView and is overwritten on every call.
     */
    public TextView recordView;

    public SearchRecordAdapter(List<String> items) {
        super(items);

    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        view.setBackgroundResource(R.drawable.bg_session_search_record_pressed);
    }

    @Override
    public void onUnselected(int position, View view) {
        super.onUnselected(position, view);
        view.setBackgroundResource(R.drawable.bg_session_search_record_normal);
    }

    @Override
    public View getView(FlowLayout parent, int position, String text) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so that FlowLayout adds the returned view itself.
        recordView = (TextView) inflater.inflate(R.layout.im_session_search_record_item, parent, false);
        recordView.setText(text);
        return recordView;
    }
}
