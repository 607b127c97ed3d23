// Stand-in for the Bukkit server API: chat colour code helpers (the section sign § starts a code).
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
    private static final Pattern STRIP = Pattern.compile("(?i)§[0-9A-FK-OR]");

    private ChatColor() {}

    public static String translateAlternateColorCodes(char alt, String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length - 1; i++) {
            if (c[i] == alt && CODES.indexOf(c[i + 1]) >= 0) {
                c[i] = '§';
                c[i + 1] = Character.toLowerCase(c[i + 1]);
            }
        }
        return new String(c);
    }

    public static String stripColor(String text) { return text == null ? null : STRIP.matcher(text).replaceAll(""); }
}
