// Stand-in for the Bukkit server API: objectives and what each display slot shows.
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();
    private final Map<DisplaySlot, Objective> slots = new EnumMap<>(DisplaySlot.class);

    public Objective registerNewObjective(String name, String criteria) {
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        Objective o = new Objective(this, name);
        objectives.put(name, o);
        return o;
    }

    public Objective getObjective(DisplaySlot slot) { return slots.get(slot); }

    void show(DisplaySlot slot, Objective o) {
        slots.values().remove(o);
        if (slot != null) slots.put(slot, o);
    }
}
