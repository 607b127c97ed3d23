// Stand-in for the Bukkit server API: a map item's view and its renderers.
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;

public class MapView {
    private final List<MapRenderer> renderers = new ArrayList<>();

    public List<MapRenderer> getRenderers() { return new ArrayList<>(renderers); }
    public void addRenderer(MapRenderer r) { renderers.add(r); }
    public boolean removeRenderer(MapRenderer r) { return renderers.remove(r); }
}
