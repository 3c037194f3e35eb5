package com.brisatix.rennevel.im.db.model;

import com.alibaba.fastjson.JSONObject;

/**
 * Body object held in IMMessage's message column: the message as the server sent it, every field
 * kept as given, so it is stored and read back as the same JSON.
 */
public class Message extends JSONObject {
}
