/*
 * Room entity for one conversation, stored as a row of im_session. It holds who the session is
 * between, display data such as the avatar, nickname, auth, top and follow flags, and counters and
 * timestamps for its messages. The primary key is id, but equals and hashCode use session_id. So
 * two rows with different ids and the same session_id compare equal, as do two objects whose
 * session_id is null. The body column holds a Session object, which has its own equality.
 */
package com.brisatix.rennevel.im.db.model;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brisatix.rennevel.im.msg.constant.SessionAuthTypeEnum;
import com.brisatix.rennevel.im.msg.constant.SessionFollowStatusEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTopStatusEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Entity(tableName = "im_session")
@Data
@NoArgsConstructor
@Accessors(chain = true)
public class IMSession implements Serializable {

    /**
     * Primary key for Room, but not the field that equals compares.
     */
    @PrimaryKey
    @NonNull
    public String id;

    @ColumnInfo(name = "session_id")
    public String session_id;

    @ColumnInfo(name = "merchant_id")
    public String merchant_id;

    @ColumnInfo(name = "user_id")
    public String user_id;

    @ColumnInfo(name = "target_user_id")
    public String target_user_id;

    /**
     * These defaults apply to objects from the no-arg constructor: P2P here, then NONE for
     * auth_type, NOT_TOP for top and NOT_FOLLOW for follow.
     */
    @ColumnInfo(name = "type")
    public SessionTypeEnum type = SessionTypeEnum.P2P;

    @ColumnInfo(name = "avatar")
    public String avatar;

    @ColumnInfo(name = "auth_type")
    public SessionAuthTypeEnum auth_type = SessionAuthTypeEnum.NONE;

    @ColumnInfo(name = "nick_name")
    public String nick_name;

    @ColumnInfo(name = "top")
    public SessionTopStatusEnum top = SessionTopStatusEnum.NOT_TOP;

    @ColumnInfo(name = "follow")
    public SessionFollowStatusEnum follow = SessionFollowStatusEnum.NOT_FOLLOW;

    @ColumnInfo(name = "msg_latest")
    public String msg_latest;

    /**
     * A plain int, so it starts at 0 until set.
     */
    @ColumnInfo(name = "unread")
    public int unread;

    @ColumnInfo(name = "msg_latest_time")
    public long msg_latest_time;

    @ColumnInfo(name = "msg_read_time")
    public long msg_read_time;

    @ColumnInfo(name = "msg_oldest_time")
    public long msg_oldest_time;

    @ColumnInfo(name = "msg_local_read_time")
    public long msg_local_read_time;

    /**
     * Room stores a List only through a type converter, so one must be registered on the database
     * for this column.
     */
    @ColumnInfo(name = "product_list")
    public List<String> product_list;

    /**
     * Like IMMessage's message field, this is persisted under the column name body.
     */
    @ColumnInfo(name = "body")
    public Session session;

    @Override
    public String toString() {
        return "IMSession(id=" + this.getId() + ", session_id=" + this.getSession_id() + ", merchant_id=" + this.getMerchant_id() + ", user_id=" + this.getUser_id() + ", target_user_id=" + this.getTarget_user_id() + ", type=" + this.getType() + ", avatar=" + this.getAvatar() + ", auth_type=" + this.getAuth_type() + ", nick_name=" + this.getNick_name() + ", top=" + this.getTop() + ", follow=" + this.getFollow() + ", msg_latest=" + this.getMsg_latest() + ", unread=" + this.getUnread() + ", msg_latest_time=" + this.getMsg_latest_time() + ", msg_read_time=" + this.getMsg_read_time() + ", msg_oldest_time=" + this.getMsg_oldest_time() + ", msg_local_read_time=" + this.getMsg_local_read_time() + ", product_list=" + this.getProduct_list()+ ", session=" + this.getSession()  + ")";
    }

    /**
     * Compares session_id only and ignores id, so a HashSet of sessions keeps one entry per
     * session_id.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IMSession session = (IMSession) o;
        return java.util.Objects.equals(session_id, session.session_id);
    }

    /**
     * Hashes session_id to match equals; Objects.hash of a null value gives one fixed hash, so all
     * sessions without a session_id collide.
     */
    @Override
    @SuppressLint("NewApi")
    public int hashCode() {
        return java.util.Objects.hash(session_id);
    }
}
