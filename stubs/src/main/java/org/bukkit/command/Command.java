// Stand-in for the Bukkit server API: a named command.
package org.bukkit.command;

public class Command {
    private final String name;

    protected Command(String name) { this.name = name; }

    /** The name the command was registered under (not the alias typed). */
    public String getName() { return name; }
}
