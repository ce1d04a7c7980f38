// Stand-in for the host server that runs this plug-in, which no registry here serves (see README, "Stand-ins").
package standin;

import java.io.PrintStream;
import java.util.Collections;
import java.util.Set;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.permissions.PermissionAttachmentInfo;

/** Stand-in console sender: holds every permission and prints what it is sent as it is. */
public class StandInConsole implements ConsoleCommandSender {
    private final PrintStream out;

    public StandInConsole(PrintStream out) {
        this.out = out;
    }

    @Override
    public void sendMessage(String message) { out.println(message); }

    @Override
    public String getName() { return "CONSOLE"; }

    @Override
    public boolean isOp() { return true; }

    @Override
    public boolean hasPermission(String name) { return true; }

    @Override
    public Set<PermissionAttachmentInfo> getEffectivePermissions() { return Collections.emptySet(); }
}
