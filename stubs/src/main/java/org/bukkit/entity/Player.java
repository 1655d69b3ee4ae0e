// Stand-in for the Bukkit API: the one online player, op, standing at 0 64 0.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {

    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op = true;

    public Player(World world) {
        super(new Location(world, 0, 64, 0), EntityType.PLAYER);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    // Undeclared permissions default to op, as on a server.
    @Override
    public boolean hasPermission(String name) {
        return op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
