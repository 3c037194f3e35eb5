/*
 * Turns one JSON-described action, made of a type, dependency names and positional string params,
 * into an executable Action. getAction first wraps every raw param in an ActionParam built with
 * the caller's map, then switches on type. Each branch checks the param count its constructor
 * needs and returns null when there are too few params or the type is unknown.
 */
package com.brisatix.pushservice.pushsdk.action.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.brisatix.pushservice.pushsdk.PushNotificationAction;

import app.push.actions.Action;
import app.push.actions.DeleteMessagesAction;
import app.push.actions.InitSdkAction;
import app.push.actions.LogAction;
import app.push.actions.SyncAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActionModel
{
    public static final String TAG = "ActionModel";

    public List<String> deps;
    public List<String> params;
    /**
     * Selects the branch in getAction, matched against the constants below.
     */
    public int type;
    public String name;

    public static final int NotificationAction = 1;
    public static final int LogAction = 2;
    public static final int ClearStoreAction = 3;
    public static final int ClearDbAction = 4;
    public static final int StopMQTTAction = 5;

    /**
     * Kept out of JSON in both directions and rebuilt by convertParams on each getAction call.
     */
    @JSONField(deserialize = false, serialize = false)
    public List<ActionParam> actionParams;

    /**
     * A null params list becomes empty so the size checks in getAction see 0 instead of failing,
     * and every ActionParam receives the same map.
     */
    private void convertParams(Map<String, String> params)
    {
        if (this.params == null) {
            this.params = new ArrayList();
        }

        this.actionParams = new ArrayList<ActionParam>();
        for (String param : this.params)
        {
            ActionParam actionParam = new ActionParam(param, params);
            this.actionParams.add(actionParam);
        }
    }

    public Action getAction(String messageId,
                            String payload,
                            Map<String, String> params)
    {
        convertParams(params);
        switch(this.type) {
            case NotificationAction:
                // ticker, contentTitle, content, pendingUrl, sound, icon, requestCode, styleType, imageUrl
                Action a = null;
                // Needs nine positional params, with positions 6 and 7 read as ints; a
                // NumberFormatException while building gives null rather than a partly filled
                // action.
                if( this.params.size() < 9 )
                    return null;
                try
                {
                    a = new PushNotificationAction(this.deps,
                            this.actionParams.get(0).getString(),
                            this.actionParams.get(1).getString(),
                            this.actionParams.get(2).getString(),
                            this.actionParams.get(3).getString(),
                            this.actionParams.get(4).getString(),
                            this.actionParams.get(5).getString(),
                            this.actionParams.get(6).getInt(),
                            this.actionParams.get(7).getInt(),
                            this.actionParams.get(8).getString());
                    ((PushNotificationAction)a).setMessageId(messageId);
                    ((PushNotificationAction)a).setPayload(payload);
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                    return null;
                }
                return a;
            case LogAction:
                if( this.params.size() < 2 )
                    return null;
                return new LogAction(this.deps,
                        this.actionParams.get(0).getString(),
                        this.actionParams.get(1).getString());
            case ClearStoreAction:
                // Uses no params, so there is no size check.
                return new InitSdkAction(this.deps);
            case ClearDbAction:
            {
                if (this.params.size() < 1)
                    return null;
                // Reads the first param as an int; exceptions from getInt reach the caller here.
                return new DeleteMessagesAction(deps, actionParams.get(0).getInt());
            }
            case StopMQTTAction:
            {
                return new SyncAction(deps);
            }
        }
        // Unknown type values give null, the same as too few params.
        return null;
    }

}
