/*
 * Shows a text asset as a list of paragraphs with highlighted phrases. The intent supplies the
 * asset path, title and optional highlight and link lists. onCreate builds the views first because
 * initData needs the RecyclerView; the adapter then receives the items, highlights and links.
 */
package com.brisatix.rennevel.ui.uncategorized.richtext;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.BrisatixToolbar;

import app.push.actions.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/page/richtext")
public class RichTextActivity extends AppCompatActivity {

    public BrisatixToolbar toolbar;
    public RecyclerView recyclerView;
    public ImmersionBar immersionBar;
    public RichTextViewAdapter adapter;

    public final void initData() {
        String text = FileUtils.readAsset(this, getIntent().getStringExtra("asset_path"));
        // Only the space character is removed; tabs and newlines stay in the text.
        text = text.replaceAll(" ", "");//去掉所有空格

        // Either list may be absent; the adapter's add methods skip null.
        List<String> highlight = (List<String>) getIntent().getSerializableExtra("highlight");
        List<String> highlightLink = (List<String>) getIntent().getSerializableExtra("highlight_link");
        List<String> items = new ArrayList<>();

        // 以 # 分段，每段一个条目
        if (text.contains("#")) {
            // Text with no # gives an empty list. For example "#a#b#" splits into "", "a" and "b":
            // the leading empty piece stays as a blank row and the trailing one is dropped.
            String[] strings = text.split("#");
            if (strings.length > 0) {
                items.addAll(Arrays.asList(strings));
            }
        }
        adapter = new RichTextViewAdapter();
        adapter.setItems(items);
        adapter.addHighlights(highlight);
        adapter.addHighlightLinks(highlightLink);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();
    }

    public final void initView() {
        setContentView(R.layout.activity_richtext);
        toolbar = findViewById(R.id.inc_toolbar);
        recyclerView = findViewById(R.id.rv_content);
        // setLightTheme styles the toolbar, so it must run after the toolbar is looked up above.
        setLightTheme();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    public void setLightTheme() {
        // Sets dark status-bar text on a light bar, then makes the toolbar match and applies its
        // status-bar padding.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.cff)
                .init();
        toolbar.setBackIconTintRes(R.drawable.ic_white_back, R.color.c00);
        toolbar.setTitleBackground(R.color.cff);
        toolbar.setTitleTextColor(R.color.c00);
        toolbar.showLine();
        toolbar.applyStatusBarPadding();
    }
}
