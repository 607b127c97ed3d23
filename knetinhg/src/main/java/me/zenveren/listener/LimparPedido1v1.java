/*
 * Clears a pending 1v1 request when run by removing both players' names from the shared
 * GameListener.aceitar collection.
 */
package me.zenveren.listener;

import org.bukkit.entity.Player;

final class LimparPedido1v1 implements Runnable
{
    private GameListener eventos;

    private final Player clickado;
    private final Player jogador;

    LimparPedido1v1(final GameListener eventos, final Player clickado, final Player jogador) {
        this.clickado = clickado;
        this.jogador = jogador;
    }

    @Override
    public final void run() {
        GameListener.aceitar.remove(this.clickado.getName());
        GameListener.aceitar.remove(this.jogador.getName());
    }
}
