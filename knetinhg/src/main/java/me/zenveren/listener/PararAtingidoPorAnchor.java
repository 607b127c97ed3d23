/*
 * Stops the given player's movement when run by replacing their velocity with new Vector(), which
 * is 0, 0, 0.
 */
package me.zenveren.listener;

import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

final class PararAtingidoPorAnchor implements Runnable
{
    private Habilidades habilidades;

    private final Player jogador;

    PararAtingidoPorAnchor(final Habilidades habilidades, final Player jogador) {
        this.jogador = jogador;
    }

    @Override
    public final void run() {
        this.jogador.setVelocity(new Vector());
    }
}
