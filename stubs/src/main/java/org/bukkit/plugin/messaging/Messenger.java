// Stand-in for the Bukkit server API: the plug-in message channels plug-ins may send on.
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.plugin.Plugin;

public class Messenger {
    private final Set<String> outgoing = new HashSet<>();

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) { outgoing.add(plugin.getName() + "\0" + channel); }

    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return outgoing.contains(plugin.getName() + "\0" + channel);
    }
}
