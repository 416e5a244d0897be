// Stand-in for Minecraft's GoalSelector: a mob's goals.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class GoalSelector {
    public final List<Goal> goals = new ArrayList<>();

    public void m_262460_(Predicate<Goal> filter) {
        goals.removeIf(filter);
    }
}
