/*
 * Room entity for one chat message, stored as a row of im_message and keyed by the message id
 * string. Lombok generates getters and setters, and the setters chain. Equality and hashing use
 * only id, so two copies of the same message with different status or timestamps compare equal.
 * The attachment column holds JSON: setAttachment serializes a MsgAttachment into it, and
 * getAttachment parses it back into a class the caller names. The resend flag is never written to
 * the table.
 */
package com.brisatix.rennevel.im.db.model;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.brisatix.rennevel.im.msg.attachment.MsgAttachment;
import com.brisatix.rennevel.im.msg.constant.AttachStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgAccessStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgDirectionEnum;
import com.brisatix.rennevel.im.msg.constant.MsgReadStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgTypeEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;

import java.io.Serializable;

import util.json.FastJsonUtils;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Entity(tableName = "im_message")
@Data
@NoArgsConstructor
@Accessors(chain = true)
public class IMMessage implements Serializable {

    /**
     * Primary key, which Room requires to be non-null; equals and hashCode compare this field
     * alone.
     */
    @PrimaryKey
    @NonNull
    public String id;

    @ColumnInfo(name = "session_id")
    public String session_id;

    @ColumnInfo(name = "session_type")
    public SessionTypeEnum session_type;

    @ColumnInfo(name = "merchant_id")
    public String merchant_id;

    @ColumnInfo(name = "sender")
    public String sender;

    @ColumnInfo(name = "sender_client_id")
    public String sender_client_id;

    @ColumnInfo(name = "receiver")
    public String receiver;

    @ColumnInfo(name = "receiver_client_id")
    public String receiver_client_id;

    @ColumnInfo(name = "source")
    public String source;

    @ColumnInfo(name = "type")
    public MsgTypeEnum type;

    @ColumnInfo(name = "content")
    public String content;

    @ColumnInfo(name = "direct")
    public MsgDirectionEnum direct;

    @ColumnInfo(name = "status")
    public MsgStatusEnum status;

    /**
     * A message built with the no-arg constructor and never changed is stored as SENDABLE, because
     * Room writes whatever the field holds.
     */
    @ColumnInfo(name = "access_status")
    public MsgAccessStatusEnum access_status = MsgAccessStatusEnum.SENDABLE;

    @ColumnInfo(name = "read")
    public MsgReadStatusEnum read;

    @ColumnInfo(name = "created_at")
    public long created_at;

    @ColumnInfo(name = "updated_at")
    public long updated_at;

    @ColumnInfo(name = "original_created_at")
    public long original_created_at;

    @ColumnInfo(name = "original_updated_at")
    public long original_updated_at;

    @ColumnInfo(name = "warning")
    public String warning;

    /**
     * Stored under the column name body, not message, so raw queries must use body.
     */
    @ColumnInfo(name = "body")
    public Message message;

    /**
     * Objects from the no-arg constructor start at DEF.
     */
    @ColumnInfo(name = "attach_status")
    public AttachStatusEnum attachStatus = AttachStatusEnum.DEF;

    @ColumnInfo(name = "attachment")
    public String attachment;

    @Ignore
    public boolean resend;


    /**
     * 将附件 JSON 解析为指定类型
     *
     * @param clazz 期望的类型
     * @param <T>   期望的泛型
     * @return 期望的泛型对象
     */
    public <T> T getAttachment(Class<T> clazz){
        // Nothing in the row records which attachment class was stored, so the caller must pass
        // the class that matches what setAttachment was given.
        final String json = attachment;
        return FastJsonUtils.parseObject(json,clazz);
    }

    /**
     * Takes a MsgAttachment rather than a String, so callers hand in an object and the field
     * receives its JSON form; getAttachment(Class) is the matching read side.
     */
    public void setAttachment(MsgAttachment attachment) {
        final String json = FastJsonUtils.toJson(attachment);
        this.attachment = json;
    }


    @Override
    public String toString() {
        return "IMMessage(id=" + this.getId() + ", session_id=" + this.getSession_id() + ", session_type=" + this.getSession_type() + ", merchant_id=" + this.getMerchant_id() + ", sender=" + this.getSender() + ", sender_client_id=" + this.getSender_client_id() + ", receiver=" + this.getReceiver() + ", receiver_client_id=" + this.getReceiver_client_id() + ", source=" + this.getSource() + ", type=" + this.getType() + ", content=" + this.getContent() + ", direct=" + this.getDirect() + ", status=" + this.getStatus() + ", access_status=" + this.getAccess_status() + ", read=" + this.getRead() + ", created_at=" + this.getCreated_at() + ", updated_at=" + this.getUpdated_at() + ", original_created_at=" + this.getOriginal_created_at() + ", original_updated_at=" + this.getOriginal_updated_at() + ", warning=" + this.getWarning() +", message=" + this.getMessage() +", attachStatus=" + this.getAttachStatus() +", attachment=" + this.getAttachment() + ", resend=" + this.isResend() + ")";
    }

    /**
     * Identity is the id alone: the same message fetched twice, or an updated copy, equals the
     * original, which lets sets and maps dedupe by message.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IMMessage message = (IMMessage) o;
        return java.util.Objects.equals(id, message.id);
    }

    /**
     * Hashes only id to stay consistent with equals; changing id while the object sits in a hash
     * collection loses the entry.
     */
    @Override
    @SuppressLint("NewApi")
    public int hashCode() {
        return java.util.Objects.hash(id);
    }
}
