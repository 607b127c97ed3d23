// Stand-in for the Bukkit server API: a named set of scores on a scoreboard.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {
    private final Scoreboard board;
    private String displayName;
    private final Map<String, Score> scores = new LinkedHashMap<>();

    Objective(Scoreboard board, String name) {
        this.board = board;
        this.displayName = name;
    }

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public void setDisplaySlot(DisplaySlot slot) { board.show(slot, this); }
    public Score getScore(String entry) { return scores.computeIfAbsent(entry, Score::new); }

    /** The scores that were set, highest first (ties by entry). */
    public List<Score> getSetScores() {
        List<Score> list = new ArrayList<>();
        for (Score s : scores.values()) if (s.set) list.add(s);
        list.sort(Comparator.comparingInt(Score::getScore).reversed().thenComparing(Score::getEntry));
        return list;
    }
}
