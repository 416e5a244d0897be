/*
 * Builds the talent tree in one static map from id to node and answers lookups by id. init first
 * registers a five-node chain for each non-ultimate TalentType, then one node for each of the
 * sixteen listed ultimates. Finally it walks all nodes to record each one as a child of each of
 * its parents. Until init runs, getNode returns null for every id.
 */
package com.example.template.talent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 天赋树注册表
 */
public class TalentTreeRegistry {
    /**
     * Keyed by node id; put replaces any earlier node with the same id.
     */
    private static final Map<String, TalentNode> NODES = new HashMap<>();

    /**
     * Call this once at startup. Each stat type gets a branch of five nodes, "health_1" to "health_5", costing 1
     * to 5; each ultimate, e.g. "ultimate_tank", hangs off the last node of two fitting branches.
     */
    public static void init() {
        for (TalentType type : TalentType.values()) {
            if (!type.isUltimate()) {
                // For example, KNOCKBACK_RES gives the ids knockback_res_1 to knockback_res_5.
                String branch = type.name().toLowerCase();
                for (int i = 1; i <= 5; i++) {
                    // Node i costs i stones and has node i-1 as its parent, while node 1 has none.
                    // Every node of a branch has the same value, so health_3 costs 3, adds 2.0 and
                    // hangs off health_2.
                    register(new TalentNode(branch + "_" + i, type, statValue(type), i,
                            i == 1 ? null : branch + "_" + (i - 1), List.of()));
                }
            }
        }
        ultimate(TalentType.ULTIMATE_TANK, TalentType.HEALTH, TalentType.DEFENSE);
        ultimate(TalentType.ULTIMATE_TITAN, TalentType.KNOCKBACK_RES, TalentType.TOUGHNESS);
        ultimate(TalentType.ULTIMATE_DRAGON_BLOOD, TalentType.ATTACK, TalentType.TOUGHNESS);
        ultimate(TalentType.ULTIMATE_RANGER, TalentType.SPEED, TalentType.PROJECTILE_DAMAGE);
        ultimate(TalentType.ULTIMATE_EXPLORER, TalentType.SPEED, TalentType.LUCK);
        ultimate(TalentType.ULTIMATE_WARLOCK, TalentType.LUCK, TalentType.ATTACK);
        ultimate(TalentType.ULTIMATE_STORM_CALLER, TalentType.PROJECTILE_SPEED, TalentType.ATTACK_SPEED);
        ultimate(TalentType.ULTIMATE_VAMPIRE, TalentType.ATTACK, TalentType.HEALTH);
        ultimate(TalentType.ULTIMATE_VOID_WALKER, TalentType.JUMP, TalentType.SPEED);
        ultimate(TalentType.ULTIMATE_MINER, TalentType.ATTACK_SPEED, TalentType.LUCK);
        ultimate(TalentType.ULTIMATE_BERSERKER, TalentType.ATTACK, TalentType.ATTACK_SPEED);
        ultimate(TalentType.ULTIMATE_SNIPER, TalentType.PROJECTILE_DAMAGE, TalentType.PROJECTILE_SPEED);
        ultimate(TalentType.ULTIMATE_ASSASSIN, TalentType.SPEED, TalentType.ATTACK);
        ultimate(TalentType.ULTIMATE_PALADIN, TalentType.DEFENSE, TalentType.HEALTH);
        ultimate(TalentType.ULTIMATE_NINJA, TalentType.JUMP, TalentType.ATTACK_SPEED);
        ultimate(TalentType.ULTIMATE_NECROMANCER, TalentType.LUCK, TalentType.HEALTH);

        // A node is reachable from its children too, so each link is recorded at both ends.
        for (TalentNode node : NODES.values()) {
            // Every parent id must name a registered node, or get returns null. For example,
            // health_5 ends with four children, in HashMap order: ultimate_tank through its
            // parentId, and ultimate_vampire, ultimate_paladin and ultimate_necromancer as
            // additional parents.
            if (node.getParentId() != null) {
                NODES.get(node.getParentId()).getChildrenIds().add(node.getId());
            }
            for (String pid : node.getAdditionalParents()) {
                NODES.get(pid).getChildrenIds().add(node.getId());
            }
        }
    }

    /**
     * Flat points for health, armour, attack, knockback resistance, toughness, luck and jump; fractions (0.05 is
     * +5%) for the multiplied types.
     */
    private static float statValue(TalentType type) {
        // Types such as SPEED, ATTACK_SPEED and the projectile types fall to the default; init
        // calls this only for non-ultimate types.
        return switch (type) {
            case HEALTH -> 2.0f;
            case DEFENSE, ATTACK, LUCK -> 1.0f;
            case TOUGHNESS -> 0.5f;
            case KNOCKBACK_RES, JUMP -> 0.1f;
            default -> 0.05f;
        };
    }

    private static void ultimate(TalentType type, TalentType parentBranch, TalentType extraBranch) {
        // Each ultimate costs 20 and has value 0. For example, ULTIMATE_TANK becomes ultimate_tank
        // under health_5, with defense_5 as its extra parent.
        register(new TalentNode(type.name().toLowerCase(), type, 0, 20, parentBranch.name().toLowerCase() + "_5",
                List.of(extraBranch.name().toLowerCase() + "_5")));
    }

    private static void register(TalentNode node) {
        NODES.put(node.getId(), node);
    }

    /**
     * Null for an unknown id such as nope, which the unlock packet reports as an invalid node.
     */
    public static TalentNode getNode(String id) {
        return NODES.get(id);
    }
}
