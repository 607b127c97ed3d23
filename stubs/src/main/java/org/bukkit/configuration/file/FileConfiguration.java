// Stand-in for the Bukkit server API: YAML-backed settings addressed by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();
    private FileConfiguration defaults;

    /** Values read when a path is not set here (a plug-in's bundled config.yml). */
    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    public Object get(String path) {
        Object cur = root;
        for (String k : path.split("\\.", -1)) {
            if (!(cur instanceof Map<?, ?> m)) { cur = null; break; }
            cur = m.get(k);
        }
        return cur == null && defaults != null ? defaults.get(path) : cur;
    }

    public boolean contains(String path) { return get(path) != null; }

    public String getString(String path) {
        Object v = get(path);
        return v == null || v instanceof Map ? null : v.toString();
    }

    public int getInt(String path) { return (int) getDouble(path); }

    public double getDouble(String path) {
        Object v = get(path);
        if (v instanceof Number n) return n.doubleValue();
        try {
            // Text such as "12" or " 2.5 " is parsed here, so getInt and getDouble read quoted
            // numbers; Bukkit reads only Number values and gives 0 for a string.
            return v instanceof String s ? Double.parseDouble(s.trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }

    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        if (get(path) instanceof List<?> l) for (Object o : l) if (o != null && !(o instanceof Map || o instanceof List)) out.add(o.toString());
        return out;
    }

    public List<Integer> getIntegerList(String path) {
        List<Integer> out = new ArrayList<>();
        if (get(path) instanceof List<?> l) {
            for (Object o : l) {
                if (o instanceof Number n) out.add(n.intValue());
                else if (o instanceof String s) {
                    try {
                        out.add(Integer.valueOf(s.trim()));
                    } catch (NumberFormatException ignored) {
                        // not a number: left out
                    }
                }
            }
        }
        return out;
    }

    /** Sets a value, making the sections on the way; null removes it. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.", -1);
        Map<String, Object> m = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = m.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new LinkedHashMap<String, Object>();
                m.put(keys[i], next);
            }
            m = (Map<String, Object>) next;
        }
        if (value == null) m.remove(keys[keys.length - 1]);
        else m.put(keys[keys.length - 1], value);
    }

    public void save(File file) throws IOException {
        if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        o.setIndent(2);
        String text = root.isEmpty() ? "" : new Yaml(o).dump(root);
        Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
    }

    /** Replaces the contents with a YAML document. */
    public void load(Reader reader) {
        Object doc = new Yaml().load(reader);
        // A document whose top level is not a mapping, such as a list, leaves an empty
        // configuration here, whereas Bukkit throws InvalidConfigurationException for it.
        root = doc instanceof Map<?, ?> m ? section(m) : new LinkedHashMap<>();
    }

    private static Map<String, Object> section(Map<?, ?> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) {
            out.put(String.valueOf(e.getKey()), e.getValue() instanceof Map<?, ?> sub ? section(sub) : e.getValue());
        }
        return out;
    }
}
