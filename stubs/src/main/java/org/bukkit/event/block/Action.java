// Stand-in for the Bukkit server API: how a player clicked.
package org.bukkit.event.block;

/**
 * Bukkit also has LEFT_CLICK_AIR and LEFT_CLICK_BLOCK.
 */
public enum Action { RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, PHYSICAL }
