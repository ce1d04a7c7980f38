// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

/** Stand-in for the server API's PlayerInteractEvent: a click with one hand. */
public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Action action;
    private final EquipmentSlot hand;
    private boolean cancel = false;

    public PlayerInteractEvent(Player who, Action action, EquipmentSlot hand) {
        super(who);
        this.action = action;
        this.hand = hand;
    }

    public Action getAction() { return action; }

    public EquipmentSlot getHand() { return hand; }

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    @Override
    public HandlerList getHandlers() { return handlers; }

    public static HandlerList getHandlerList() { return handlers; }
}
