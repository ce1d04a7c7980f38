// Stand-in for the host server that runs this plug-in, which no registry here serves (see README, "Stand-ins").
package standin;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.permissions.PermissionAttachmentInfo;

/** Stand-in entity: a kind, an id and a place; as a command sender it holds no permission. */
public class StandInEntity implements Entity {
    private final EntityType type;
    private final UUID uniqueId = UUID.randomUUID();
    protected Location location;

    public StandInEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    @Override
    public EntityType getType() { return type; }

    @Override
    public UUID getUniqueId() { return uniqueId; }

    @Override
    public World getWorld() { return location.getWorld(); }

    @Override
    public Location getLocation() { return location; }

    @Override
    public void sendMessage(String message) { }

    @Override
    public String getName() { return type.name(); }

    @Override
    public boolean isOp() { return false; }

    @Override
    public boolean hasPermission(String name) { return false; }

    @Override
    public Set<PermissionAttachmentInfo> getEffectivePermissions() { return Collections.emptySet(); }
}
