/*
 * Halts a player when run by setting their velocity to a zero vector, which cancels any motion
 * they had.
 */
package me.zenveren.listener;

import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

final class PararAnchor implements Runnable
{
    private Habilidades habilidades;

    private final Player jogador;

    PararAnchor(final Habilidades habilidades, final Player jogador) {
        this.jogador = jogador;
    }

    @Override
    public final void run() {
        this.jogador.setVelocity(new Vector());
    }
}
