// Stand-in for the Bukkit server API: sounds a player can be played.
package org.bukkit;

public enum Sound { AMBIENCE_THUNDER, ANVIL_BREAK, ANVIL_USE, ENDERDRAGON_HIT, ENDERMAN_TELEPORT, NOTE_BASS, NOTE_PLING }
