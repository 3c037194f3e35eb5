package com.brisatix.rennevel.im.ui.conversation;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/page/chatlist")
public class ConversationActivity extends AppCompatActivity {

}
