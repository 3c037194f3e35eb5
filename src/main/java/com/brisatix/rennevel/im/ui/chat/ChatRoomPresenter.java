package com.brisatix.rennevel.im.ui.chat;

import app.base.usecase.ActivityPresenter;

public class ChatRoomPresenter extends ActivityPresenter<ChatRoomFragment> {

    public ChatRoomViewModel viewModel;

    public ChatRoomPresenter(ChatRoomFragment controller) {
        super(controller);
        viewModel = controller.getViewModelProvider().get(ChatRoomViewModel.class);
    }
}
