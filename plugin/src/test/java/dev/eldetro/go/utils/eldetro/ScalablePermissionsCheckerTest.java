/*
 * Grants numbered cooldown permissions to players on a StandInServer and checks which number
 * getPermissionMin picks for each player.
 */
package dev.eldetro.go.utils.eldetro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class ScalablePermissionsCheckerTest {
    private static final String ROOT = "go.user.cooldown.gapples.";

    @TempDir
    Path folder;

    @Test
    void theLowestNumberWinsAWildcardMeansNineHundredNinetyNineAndOpsAndNoneGetZero() {
        StandInServer server = new StandInServer(folder.toFile(), new PrintStream(OutputStream.nullOutputStream()));
        server.grant("Low", ROOT + "30");
        server.grant("Low", ROOT + "10");
        server.grant("Low", "go.user.cooldown.crapples.5");
        server.grant("Low", ROOT + "soon");
        // Low holds 30 and 10, so 10 wins; crapples.5 lies under another root and soon is not a
        // number, so neither counts.
        assertEquals(10, ScalablePermissionsChecker.getPermissionMin(ROOT, server.join("Low")));

        server.grant("Wild", ROOT + "10");
        server.grant("Wild", ROOT + "*");
        assertEquals(999, ScalablePermissionsChecker.getPermissionMin(ROOT, server.join("Wild")));

        server.op("Op");
        server.grant("Op", ROOT + "10");
        // An op gets 0 even with .10 granted, and so does a player with no matching permission.
        assertEquals(0, ScalablePermissionsChecker.getPermissionMin(ROOT, server.join("Op")));
        assertEquals(0, ScalablePermissionsChecker.getPermissionMin(ROOT, server.join("None")));
    }
}
