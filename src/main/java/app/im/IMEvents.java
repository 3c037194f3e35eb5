/*
 * Defines string constants that name IM events, grouped into message rendering, message and
 * session changes, and user state changes.
 */
package app.im;

public class IMEvents {

    /**
     * Each value is distinct, so any string-keyed registry treats every constant here as a
     * separate event.
     */
    public static final String messagesShouldUpRendered = "kSQBIMEventDBMessagesShouldUpRendered";
    public static final String messagesShouldDownRendered = "kSQBIMEventDBMessagesShouldDownRendered";
    public static final String messagesRenderedByAnchor = "kSQBIMEventDBMessagesRenderedByAnchor";


    public static final String messagesReceived = "kSQBIMEventDBMessagesReceived";

    public static final String sessionsUpdated = "kSQBIMEventDBSessionsUpdated";

    public static final String messagesUpdated = "kSQBIMEventDBMessagesUpdated";

    public static final String sessionsDeleted = "kSQBIMEventDBSessionsDeleted";

    public static final String sessionsMessagesCleared = "kSQBIMEventDBSessionsMessagesCleared";


    public static final String userBlocked = "kSQBIMEventUserBlocked";

    public static final String userFollowed = "kSQBIMEventUserFollowed";

    public static final String userTopping = "kSQBIMEventUserTopping";
    public static final String userInfoUpdated = "kSQBIMEventUserInfoUpdated";

    /**
     * The unread-count event stands alone, outside the message, session and user groups.
     */
    public static final String unreadMessageCount = "kSQBIMEventUnreadMessageCount";

}
