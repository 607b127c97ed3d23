// Stand-in for the Bukkit server API: one entry's score on an objective.
package org.bukkit.scoreboard;

public class Score {
    private final String entry;
    private int score;
    boolean set;

    Score(String entry) { this.entry = entry; }

    public String getEntry() { return entry; }
    public int getScore() { return score; }

    public void setScore(int score) {
        this.score = score;
        set = true;
    }
}
