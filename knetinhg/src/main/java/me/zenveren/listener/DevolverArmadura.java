/*
 * Restores a player's saved armor when run as a task. It reads the ItemStack array stored for that
 * player in the shared map and equips it. It then takes the four given armor pieces out of the
 * player's inventory.
 */
package me.zenveren.listener;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

final class DevolverArmadura implements Runnable
{
    private Habilidades habilidades;

    private final Player jogador;
    /**
     * Raw map that is expected to hold each player's armor as an ItemStack array; this class only
     * reads it.
     */
    private final HashMap armadura;
    private final ItemStack capacete;
    private final ItemStack peitoral;
    private final ItemStack calca;
    private final ItemStack botas;

    DevolverArmadura(final Habilidades habilidades, final Player jogador, final HashMap armadura, final ItemStack capacete, final ItemStack peitoral, final ItemStack calca, final ItemStack botas) {
        this.jogador = jogador;
        this.armadura = armadura;
        this.capacete = capacete;
        this.peitoral = peitoral;
        this.calca = calca;
        this.botas = botas;
    }

    @Override
    public final void run() {
        this.jogador.getInventory().setArmorContents((ItemStack[])this.armadura.get(this.jogador));
        // The four checks are independent, so any subset of the pieces may be removed, and a piece
        // is removed only when the inventory holds a matching stack.
        if (this.jogador.getInventory().contains(this.capacete)) {
            this.jogador.getInventory().remove(this.capacete);
        }
        if (this.jogador.getInventory().contains(this.peitoral)) {
            this.jogador.getInventory().remove(this.peitoral);
        }
        if (this.jogador.getInventory().contains(this.calca)) {
            this.jogador.getInventory().remove(this.calca);
        }
        if (this.jogador.getInventory().contains(this.botas)) {
            this.jogador.getInventory().remove(this.botas);
        }
    }
}
