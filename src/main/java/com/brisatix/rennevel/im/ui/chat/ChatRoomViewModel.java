package com.brisatix.rennevel.im.ui.chat;

import androidx.lifecycle.ViewModel;

public class ChatRoomViewModel extends ViewModel {

    public ChatRoomViewModel()
    {
    }
}
