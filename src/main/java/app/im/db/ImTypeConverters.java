/*
 * Converts the enum, object and list field types of the IM Room entities to and from column
 * values. Each enum is written as the int from getValue() and read back through that enum's own
 * valueOf(int), so the two must stay inverse for every constant. Message and Session objects and
 * List<String> values are stored as JSON text through FastJsonUtils. The enum and object
 * converters are static. The List<String> pair are instance methods, so Room has to create an
 * ImTypeConverters object to call them.
 */
package app.im.db;

import androidx.room.TypeConverter;

import com.brisatix.rennevel.im.db.model.Message;
import com.brisatix.rennevel.im.db.model.Session;
import com.brisatix.rennevel.im.msg.constant.AttachStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgAccessStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgDirectionEnum;
import com.brisatix.rennevel.im.msg.constant.MsgReadStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgTypeEnum;
import com.brisatix.rennevel.im.msg.constant.SessionAuthTypeEnum;
import com.brisatix.rennevel.im.msg.constant.SessionFollowStatusEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTopStatusEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;

import java.util.List;

import util.json.FastJsonUtils;

public class ImTypeConverters {

    /**
     * valueOf(int) is the enum's own lookup from a stored number, not Enum.valueOf(String). What
     * it returns for a number with no matching constant is decided by that enum.
     */
    @TypeConverter
    public static  AttachStatusEnum  attachStatusFromInt(int value) {
        return AttachStatusEnum.valueOf(value);
    }

    @TypeConverter
    public static  MsgAccessStatusEnum  msgAccessStatusFromInt(int value) {
        return MsgAccessStatusEnum.valueOf(value);
    }

    @TypeConverter
    public static  MsgDirectionEnum  msgDirectionFromInt(int value) {
        return MsgDirectionEnum.valueOf(value);
    }

    @TypeConverter
    public static  MsgReadStatusEnum  msgReadStatusFromInt(int value) {
        return MsgReadStatusEnum.valueOf(value);
    }

    @TypeConverter
    public static  MsgStatusEnum  msgStatusFromInt(int value) {
        return MsgStatusEnum.valueOf(value);
    }

    @TypeConverter
    public static  MsgTypeEnum  msgTypeFromInt(int value) {
        return MsgTypeEnum.valueOf(value);
    }

    @TypeConverter
    public static  SessionFollowStatusEnum  sessionFollowStatusFromInt(int value) {
        return SessionFollowStatusEnum.valueOf(value);
    }
    @TypeConverter
    public static  SessionAuthTypeEnum  sessionAuthTypeFromInt(int value) {
        return SessionAuthTypeEnum.valueOf(value);
    }

    @TypeConverter
    public static  SessionTopStatusEnum  sessionTopStatusFromInt(int value) {
        return SessionTopStatusEnum.valueOf(value);
    }

    @TypeConverter
    public static  SessionTypeEnum  sessionTypeFromInt(int value) {
        return SessionTypeEnum.valueOf(value);
    }

    @TypeConverter
    public static  Message  messageFromJson(String value) {
        // Turns a stored JSON column back into a Message. It must read the format that
        // messageToJson writes.
        return FastJsonUtils.parseObject(value,Message.class);
    }

    @TypeConverter
    public static  Session  sessionFromJson(String value) {
        return FastJsonUtils.parseObject(value,Session.class);
    }



    /**
     * Calls getValue() directly, so a null enum field throws NullPointerException when the entity
     * is written.
     */
    @TypeConverter
    public static  int   attachStatusToInt(AttachStatusEnum value) {
        return value.getValue();
    }

    @TypeConverter
    public static  int   msgAccessStatusToInt(MsgAccessStatusEnum value) {
        return value.getValue();
    }

    @TypeConverter
    public static  int   msgDirectionToInt(MsgDirectionEnum value) {
        return value.getValue();
    }
    @TypeConverter
    public static  int   msgReadStatusToInt(MsgReadStatusEnum value) {
        return value.getValue();
    }
    @TypeConverter
    public static  int   msgStatusToInt(MsgStatusEnum value) {
        return value.getValue();
    }

    @TypeConverter
    public static  int   msgTypeToInt(MsgTypeEnum value) {
        return value.getValue();
    }

    @TypeConverter
    public static  int   sessionFollowStatusToInt(SessionFollowStatusEnum value) {
        return value.getValue();
    }
    @TypeConverter
    public static  int   sessionAuthTypeToInt(SessionAuthTypeEnum value) {
        return value.getValue();
    }

    @TypeConverter
    public static  int   sessionTopStatusToInt(SessionTopStatusEnum value) {
        return value.getValue();
    }
    @TypeConverter
    public static  int   sessionTypeToInt(SessionTypeEnum value) {
        return value.getValue();
    }

    @TypeConverter
    public static  String  messageToJson(Message value) {
        // Serializes the whole Message into one text column. Fields added to Message later are
        // stored without any schema change.
        return FastJsonUtils.toJson(value);
    }

    @TypeConverter
    public static  String  sessionToJson(Session value) {
        return FastJsonUtils.toJson(value);
    }



    @TypeConverter
    public  String productListToJson(List<String> value) {
        return FastJsonUtils.toJson(value);
    }

    @TypeConverter
    public  List<String> productListFromJson(String value) {
        // parseList with String.class rebuilds the list that productListToJson wrote, keeping
        // element order.
        return FastJsonUtils.parseList(value, String.class);
    }

}
