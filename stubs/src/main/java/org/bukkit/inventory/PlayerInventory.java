// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory {

    private final List<ItemStack> contents = new ArrayList<>();

    /**
     * Never full: the leftover map stays empty.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        contents.addAll(List.of(items));
        return new HashMap<>();
    }

    public ItemStack[] getContents() {
        return contents.toArray(new ItemStack[0]);
    }
}
