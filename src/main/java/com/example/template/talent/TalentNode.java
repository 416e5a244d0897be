/*
 * Describes one talent: its id, stat type, value per node, stone cost and links into the tree.
 * Every field is set in the constructor except childrenIds, which starts empty and is filled by
 * TalentTreeRegistry.init once all nodes are registered.
 */
package com.example.template.talent;

import java.util.ArrayList;
import java.util.List;

/**
 * 天赋节点
 */
public class TalentNode {
    private final String id;
    private final TalentType type;
    private final float value;
    private final int cost;
    /** Null for a node that starts a branch. */
    private final String parentId;
    /**
     * Ultimates put the last node of their second branch here; stat nodes pass an empty list.
     */
    private final List<String> additionalParents;
    /** Filled by TalentTreeRegistry from the other nodes' parents. */
    private final List<String> childrenIds = new ArrayList<>();

    public TalentNode(String id, TalentType type, float value, int cost, String parentId,
            List<String> additionalParents) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.cost = cost;
        this.parentId = parentId;
        this.additionalParents = additionalParents;
    }

    public String getId() {
        return id;
    }

    public TalentType getType() {
        return type;
    }

    public float getValue() {
        return value;
    }

    public int getCost() {
        return cost;
    }

    public String getParentId() {
        return parentId;
    }

    public List<String> getAdditionalParents() {
        return additionalParents;
    }

    /**
     * Returns the live list that TalentTreeRegistry appends to, not a copy.
     */
    public List<String> getChildrenIds() {
        return childrenIds;
    }
}
