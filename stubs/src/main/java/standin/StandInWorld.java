// Stand-in for the host server that runs this plug-in, which no registry here serves (see README, "Stand-ins").
package standin;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Stand-in world: a name; what is dropped in it is printed. */
public class StandInWorld implements World {
    private final String name;
    private final PrintStream out;

    public StandInWorld(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    @Override
    public String getName() { return name; }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        out.println("[" + name + "] dropped " + item + " at " + location);
        return new DroppedItem(location);
    }

    private static final class DroppedItem extends StandInEntity implements Item {
        private DroppedItem(Location location) {
            super(EntityType.ITEM, location);
        }
    }
}
