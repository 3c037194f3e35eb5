/*
 * Generic directed graph over values, with one Node per distinct value (by equals and hashCode)
 * and each edge recorded twice, parent to children and child to parents, in two set-valued
 * multimaps that must stay in step. topologicalSort consumes the graph: it repeatedly takes any
 * node without parents, appends its value, and removes that node with all its edges, until no
 * nodes remain. If nodes remain but each still has a parent, findRoot throws, signalling a cycle.
 */
package app.push.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.HashSetValuedHashMap;

import logging.Logger;

/**
 * 拓扑排序
 */

public class Dag<T> {

    public static final String ROOT_TAG = "l";

    /**
     * addNode returns the existing node for an equal value, so duplicates share one node.
     */
    public final HashMap<T, Node> nodes = new HashMap<T, Node>();

    /**
     * Set-valued, so adding the same edge again stores it only once in each direction.
     */
    public final MultiValuedMap<Node, Node> parentsMap = new HashSetValuedHashMap<Node, Node>();
    public final MultiValuedMap<Node, Node> childrenMap = new HashSetValuedHashMap<Node, Node>();

    public class Node {
        public T value;

        public Node(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }

        /**
         * HashSet order makes which parent comes back unspecified; null means the node is a root.
         */
        public Node getFirstParent() {
            Collection<Node> parents = getParents();
            return parents.isEmpty() ? null : parents.iterator().next();
        }

        public Collection<Node> getChildren() {
            // MultiValuedMap.get returns an empty collection for a key with no mappings, so a node
            // without edges yields an empty view rather than null.
            return Collections.unmodifiableCollection(childrenMap.get(this));
        }

        public Collection<Node> getParents() {
            return Collections.unmodifiableCollection(parentsMap.get(this));
        }

        public void removeFromDag() {
            // Copies are taken first because removeEdge changes the live views, which could not
            // otherwise be iterated while edges are removed.
            Collection<Node> children = new ArrayList<>(getChildren());
            Collection<Node> parents = new ArrayList<>(getParents());

            for (Node node : children) {
                removeEdge(this, node);
            }

            for (Node node : parents) {
                removeEdge(node, this);
            }

            // Removal from the value map is by value, so the node must have been added under this
            // exact value.
            Dag.this.getNodeMap().remove(this.value);
        }

        @Override
        public String toString() {
            return this.value.toString();
        }
    }

    public Node getNode(T value) {
        return nodes.get(value);
    }

    /**
     * Returns null only for an empty graph; the scan is in HashMap order, so with several roots
     * any of them may be chosen.
     */
    public T findRoot() throws Exception {
        if (this.nodes.size() == 0) {
            return null;
        }
        for (Map.Entry<T, Node> entry : this.nodes.entrySet()) {
            if (entry.getValue().getFirstParent() == null) {
                return entry.getValue().getValue();
            }
        }
        // Every remaining node has a parent, which can only happen when the edges form a cycle.
        throw new Exception("Loop Struct Detected in DAG");
    }

    public void addEdge(Node parent, Node child) {
        // Skips an existing edge so both maps stay consistent.
        if (this.childrenMap.get(parent).contains(child))
            return;

        this.childrenMap.put(parent, child);
        this.parentsMap.put(child, parent);
    }

    public void removeEdge(Node parent, Node child) {
        if (this.childrenMap.get(parent).contains(child)) {
            this.childrenMap.removeMapping(parent, child);
            this.parentsMap.removeMapping(child, parent);
        } else {
            // An Error, not an Exception, so catch (Exception) blocks such as the one in
            // ActionRunner.parse do not catch it.
            throw new Error("Problem, removing non-existant edge!!");
        }
    }

    public Node addNode(T value) {
        if (this.nodes.containsKey(value)) {
            return this.nodes.get(value);
        } else {
            Node node = new Node(value);
            this.nodes.put(value, node);
            return node;
        }
    }

    // implementation of Kahn's cycle-finding algorithm for topological sort
    public List<T> topologicalSort() throws Exception {
        List<T> retval = new LinkedList<T>();
        T root = null;
        // Each pass rescans all remaining nodes, so n nodes take about n squared steps; with edges
        // A to B and A to C, A comes first, then B and C in map order.
        while ((root = this.findRoot()) != null) {
            Logger.forTag(ROOT_TAG).info("Root Node %s", root.toString());
            Node node = getNode(root);
            retval.add(root);
            // Removing the node deletes its outgoing edges, which turns its children into roots
            // for the next pass.
            node.removeFromDag();
        }
        return retval;
    }

    private HashMap<T, Node> getNodeMap() {
        return nodes;
    }
}
