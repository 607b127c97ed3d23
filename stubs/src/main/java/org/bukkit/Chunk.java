// Stand-in for the Bukkit server API: a 16x16 column of a world; every chunk counts as loaded.
package org.bukkit;

public class Chunk {
    public boolean isLoaded() { return true; }
    public boolean load() { return true; }
}
