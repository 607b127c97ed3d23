// Stand-in for the Bukkit server API: a written book's title, author and pages.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class BookMeta extends ItemMeta {
    private String title, author;
    private List<String> pages = new ArrayList<>();

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setAuthor(String author) { this.author = author; }
    public void addPage(String... text) { Collections.addAll(pages, text); }

    @Override public BookMeta clone() {
        BookMeta m = (BookMeta) super.clone();
        m.pages = new ArrayList<>(pages);
        return m;
    }

    @Override public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(((BookMeta) o).title, title)
                && Objects.equals(((BookMeta) o).author, author) && ((BookMeta) o).pages.equals(pages);
    }

    @Override public int hashCode() { return Objects.hash(super.hashCode(), title, author, pages); }
}
