/*
 * A named tree node with final fields for its level and its child list. The two-argument
 * constructor makes a leaf whose children are the shared empty list.
 */
package app.velvonex;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public final class TreeNode {

    public final int level;

    @NonNull
    public final String name;

    @NonNull
    public final List<TreeNode> children;

    public TreeNode(@NonNull String name, int level) {
        this(name, level, Collections.emptyList());
    }

    @NonNull
    public final String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    @NonNull
    public List<TreeNode> getChildren() {
        return children;
    }

    /**
     * The given list is stored without copying, so later changes to it show through getChildren.
     */
    public TreeNode(@NonNull String name, int level, @NonNull List<TreeNode> children) {
        this.name = name;
        this.level = level;
        this.children = children;
    }


}
