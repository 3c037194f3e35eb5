package com.brisatix.rennevel.im.ui.conversation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;

import fragments.FragmentUtils;

@Route(path = "/app/page/chatlist")
public class ConversationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The conversation list of the service tab, hosted on its own (a restored one is kept).
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), ConversationFragment.newInstance(), R.id.contentFrame);
        }
    }
}
