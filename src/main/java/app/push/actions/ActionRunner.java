/*
 * Builds and orders push actions from a JSON metadata string. parse reads the metadata with
 * fastjson, turns each action model into an Action, places every action after the actions it names
 * as targets in a Dag, and topologically sorts the graph; dispatch then hands the sorted actions,
 * in order, to a visitor. parse must run first: until it produces a sorted list, dispatch does
 * nothing.
 */
package app.push.actions;

import com.alibaba.fastjson.JSON;
import com.brisatix.pushservice.pushsdk.action.model.ActionModel;
import com.brisatix.pushservice.pushsdk.action.model.MetaData;

import logging.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Action 的调度者
 */

public class ActionRunner {

    public static final String TAG = "c";

    public String metaJson;
    public String appId;
    public String channel;
    public Map<String, Action> actionsByName;
    public Dag<Action> graph;
    public List<Action> resolvedActions;
    public boolean parsed;

    public ActionRunner(String appId, String channel, String metaJson) {
        this.appId = appId;
        this.channel = channel;
        this.metaJson = metaJson;
        this.actionsByName = new HashMap<>();
        this.graph = new Dag<>();
        this.parsed = false;
    }

    public void parse() throws Exception {
        MetaData metaData = JSON.parseObject(metaJson, MetaData.class);
        Logger.forTag(TAG).info("version: %s", metaData.version);
        // Missing data becomes an empty map, so getAction always receives a non-null map.
        if (metaData.data == null) {
            metaData.data = new HashMap<>();
        }
        // The runner is flagged as parsed before this throws, so the flag is set even though no
        // action was built.
        if (metaData.canApply() == false) {
            parsed = true;
            throw new Exception("cannot apply actions");
        }

        if (parsed) {
            throw new Exception("already parsed");
        }
        if (metaData.actions != null) {
            for (ActionModel model: metaData.actions) {
                Action action = model.getAction(appId, channel, metaData.data);
                // A later model with the same name replaces an earlier one; getAction may return
                // null, and such a name stays in the map but is left out of the graph and ignored
                // as a target.
                actionsByName.put(model.name, action);
            }
            // Iteration follows HashMap order, so independent actions end up in an order unrelated
            // to their order in the JSON.
            for (Map.Entry<String, Action> entry: actionsByName.entrySet()) {
                Action action = entry.getValue();
                if (action == null) {
                    continue;
                }
                graph.addNode(action);
                for (String name: entry.getValue().getTargets()) {
                    Action targetAction = actionsByName.get(name);
                    // Target names that match no action, or a null action, are skipped rather than
                    // failing the parse.
                    if (targetAction == null) {
                        continue;
                    }
                    // The target becomes the parent, so the sort puts it before this action; for
                    // example, if B lists A as a target, the order is A then B.
                    graph.addEdge(graph.addNode(targetAction), graph.addNode(action));
                }
            }
            try {
                // A cycle makes the sort throw; it is only logged, resolvedActions keeps its
                // previous value (null on a first parse) and dispatch then runs nothing.
                resolvedActions = graph.topologicalSort();
            } catch (Exception ex) {
                Logger.forTag(TAG).error(ex);
            }
        }
    }


    public void dispatch(ActionVisitor actionVisitor) {
        if (resolvedActions == null) {
            return;
        }

        for (Action action: resolvedActions) {
            actionVisitor.visit(action);
        }
    }
}
