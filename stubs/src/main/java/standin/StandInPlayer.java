// Stand-in for the host server that runs this plug-in, which no registry here serves (see README, "Stand-ins").
package standin;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in player: name, two hands, health, food, saturation and potion effects that count down
 * each tick; op and permissions are the server's. What the player is sent is printed as
 * "[name] ...", colour codes stripped. eat, throwItem and kill do what the game would.
 */
public class StandInPlayer extends StandInEntity implements Player {
    public static final double MAX_HEALTH = 20;
    public static final double PEARL_DAMAGE = 5;

    private final StandInServer server;
    private final PrintStream out;
    private final String name;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Hands inventory = new Hands();
    private double health = MAX_HEALTH;
    private int foodLevel = 20;
    private float saturation = 5;
    private Player killer;

    public StandInPlayer(StandInServer server, String name, Location location, PrintStream out) {
        super(EntityType.PLAYER, location);
        this.server = server;
        this.name = name;
        this.out = out;
    }

    private final class Hands implements PlayerInventory {
        private ItemStack mainHand = new ItemStack(Material.AIR);
        private ItemStack offHand = new ItemStack(Material.AIR);

        @Override
        public ItemStack getItemInMainHand() { return mainHand; }

        @Override
        public void setItemInMainHand(ItemStack item) { mainHand = item == null ? new ItemStack(Material.AIR) : item; }

        @Override
        public ItemStack getItemInOffHand() { return offHand; }

        @Override
        public void setItemInOffHand(ItemStack item) { offHand = item == null ? new ItemStack(Material.AIR) : item; }

        @Override
        public ItemStack getItemInHand() { return mainHand; }
    }

    /** Prints a line as this player sees it. */
    public void show(String line) {
        out.println("[" + name + "] " + ChatColor.stripColor(line));
    }

    @Override
    public String getName() { return name; }

    @Override
    public void sendMessage(String message) { show(message); }

    @Override
    public boolean isOp() { return server.isOperator(name); }

    /** A node granted to this player, or any node for an op. */
    @Override
    public boolean hasPermission(String node) {
        // An op holds any node here, and anyone else holds only the nodes granted through the
        // server; in Bukkit an op lacks nodes whose default is false, and nodes whose default is
        // true are held by everyone.
        return isOp() || server.grantedTo(name).contains(node.toLowerCase(Locale.ROOT));
    }

    @Override
    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        // Only granted nodes are listed; Bukkit also lists the default permissions the player
        // holds.
        Set<PermissionAttachmentInfo> result = new LinkedHashSet<>();
        for (String node : server.grantedTo(name)) {
            result.add(new PermissionAttachmentInfo(node, true));
        }
        return result;
    }

    public void teleport(Location target) { this.location = target; }

    @Override
    public PlayerInventory getInventory() { return inventory; }

    @Override
    public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }

    @Override
    public void setItemInHand(ItemStack item) { inventory.setItemInMainHand(item); }

    @Override
    public double getHealth() { return health; }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > MAX_HEALTH) {
            throw new IllegalArgumentException("Health must be between 0 and " + MAX_HEALTH + "(" + health + ")");
        }
        // Setting health to 0 only stores the value here, with no death and no death event; on a
        // real server a player whose health is set to 0 dies.
        this.health = health;
    }

    /**
     * Always 20 here; in Bukkit the value follows the player's max health attribute.
     */
    @Override
    public double getMaxHealth() { return MAX_HEALTH; }

    @Override
    public int getFoodLevel() { return foodLevel; }

    @Override
    public void setFoodLevel(int value) { this.foodLevel = value; }

    public float getSaturation() { return saturation; }

    @Override
    public void setSaturation(float value) { this.saturation = value; }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    /** Every effect loses one tick; one that reaches zero ends. */
    public void tickEffects() {
        for (PotionEffect effect : new ArrayList<>(effects.values())) {
            if (effect.getDuration() <= 1) {
                effects.remove(effect.getType());
            } else {
                effects.put(effect.getType(), new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier()));
            }
        }
    }

    @Override
    public Player getKiller() { return killer; }

    @Override
    public void updateInventory() { }

    @Override
    public void sendTitle(String title, String subtitle) {
        show("(title) " + title + " / " + subtitle);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("(sound) " + sound + " " + volume + " " + pitch);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                show(component.toPlainText());
            }

            @Override
            public void sendMessage(ChatMessageType position, BaseComponent component) {
                sendMessage(position, new BaseComponent[] {component});
            }

            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                show((position == ChatMessageType.ACTION_BAR ? "(action bar) " : "") + BaseComponent.toPlainText(components));
            }
        };
    }

    /** Puts a stack into one hand. */
    public void give(Material material, int amount, boolean offHand) {
        if (offHand) {
            inventory.setItemInOffHand(new ItemStack(material, amount));
        } else {
            inventory.setItemInMainHand(new ItemStack(material, amount));
        }
    }

    private ItemStack held(boolean offHand) {
        return offHand ? inventory.getItemInOffHand() : inventory.getItemInMainHand();
    }

    private void useOne(boolean offHand) {
        ItemStack item = held(offHand);
        if (item.getAmount() <= 1) {
            item = null;
        } else {
            item.setAmount(item.getAmount() - 1);
        }
        if (offHand) {
            inventory.setItemInOffHand(item);
        } else {
            inventory.setItemInMainHand(item);
        }
    }

    /** Finishes eating the held item: the consume event goes out, and unless it is cancelled one item is used up. */
    public void eat(boolean offHand) {
        ItemStack item = held(offHand);
        if (item.getType() == Material.AIR) {
            show("(eat) nothing in hand");
            return;
        }
        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(this, new ItemStack(item));
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            show("(eat) eating " + item.getType() + " was cancelled");
            return;
        }
        // Eating here only uses up one item; food, saturation and any effects of the food stay as
        // they were, whereas the game changes them.
        useOne(offHand);
        show("(eat) ate " + item.getType());
    }

    /**
     * Right-clicks with the held item. Unless the click is cancelled a pearl or wind charge is
     * thrown and used up; a pearl then lands and hurts its thrower unless that damage is cancelled.
     */
    public void throwItem(boolean offHand) {
        ItemStack item = held(offHand);
        PlayerInteractEvent event = new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, offHand ? EquipmentSlot.OFF_HAND : EquipmentSlot.HAND);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            show("(throw) using " + item.getType() + " was cancelled");
            return;
        }
        if (item.getType() != Material.ENDER_PEARL && item.getType() != Material.WIND_CHARGE) {
            return;
        }
        Material thrown = item.getType();
        useOne(offHand);
        show("(throw) threw " + thrown);
        if (thrown == Material.ENDER_PEARL) {
            // The pearl lands at once where its thrower stands, and there is no teleport or
            // teleport event; in the game the thrower is moved to where the pearl lands.
            EntityDamageByEntityEvent damage = new EntityDamageByEntityEvent(new StandInEntity(EntityType.ENDER_PEARL, location), this);
            server.getPluginManager().callEvent(damage);
            if (damage.isCancelled()) {
                show("(pearl) landed without damage");
            } else {
                show("(pearl) landed, " + PEARL_DAMAGE + " damage");
                if (health - PEARL_DAMAGE <= 0) {
                    kill(null);
                } else {
                    health -= PEARL_DAMAGE;
                }
            }
        }
    }

    /** Dies, by the given killer or none, then respawns with full health and food. */
    public void kill(Player killedBy) {
        // The player respawns at once with both hands kept and no respawn event; in the game a
        // dead player stays dead until respawning, which fires PlayerRespawnEvent.
        this.killer = killedBy;
        server.getPluginManager().callEvent(new PlayerDeathEvent(this));
        show("(death) " + (killedBy == null ? "died" : "killed by " + killedBy.getName()));
        this.killer = null;
        this.health = MAX_HEALTH;
        this.foodLevel = 20;
        this.saturation = 5;
        this.effects.clear();
    }

    /** One line with what the player holds and how it fares. */
    public String status() {
        return "health " + health + ", food " + foodLevel + ", saturation " + saturation + ", effects " + effects.values()
                + ", main hand " + inventory.getItemInMainHand() + ", off hand " + inventory.getItemInOffHand()
                + ", at " + location + ", op " + isOp() + ", permissions " + server.grantedTo(name);
    }
}
