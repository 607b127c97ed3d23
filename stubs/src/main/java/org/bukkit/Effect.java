// Stand-in for the Bukkit server API: visual effects a world can play.
package org.bukkit;

public enum Effect { ENDER_SIGNAL, MOBSPAWNER_FLAMES, STEP_SOUND }
