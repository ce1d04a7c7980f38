/*
 * Boots the plug-in through StandInHarness against a local update endpoint whose latest version
 * each test picks, advances the server clock with tick, and reads the messages that answer leads
 * to. startWithLatest keeps the endpoint in updates and sets go.updateUrl before it builds the
 * harness; restore resets the property and stops the endpoint after each test.
 */
package dev.eldetro.go;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.eldetro.go.perms.GOPerm;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import standin.UpdateServer;

/** The lookup at start against an update server on 127.0.0.1, and what depends on its answer. */
class UpdateCheckTest {
    @TempDir
    Path folder;

    /**
     * Read when JUnit creates the instance, which by default happens once per test method, so it
     * holds the value from before this test's changes.
     */
    private final String configuredUrl = System.getProperty("go.updateUrl");
    private HttpServer updates;

    private StandInHarness startWithLatest(String latest) throws Exception {
        updates = UpdateServer.start(0, latest);
        System.setProperty("go.updateUrl", "http://127.0.0.1:" + updates.getAddress().getPort() + "/");
        return new StandInHarness(folder);
    }

    @AfterEach
    void restore() {
        System.setProperty("go.updateUrl", configuredUrl);
        if (updates != null) {
            updates.stop(0);
        }
    }

    @Test
    void aNewerVersionIsReportedAtStartByVersionAndToJoiningAdmins() throws Exception {
        try (StandInHarness harness = startWithLatest("9.9.9")) {
            // The start report arrives on the hundredth tick: it is absent after 99 ticks and
            // present after one more.
            harness.server.tick(99);
            assertFalse(harness.output().contains("New update available"));
            harness.server.tick(1);
            String report = harness.output();
            assertTrue(report.contains("New update available"), report);
            assertTrue(report.contains("§c3.0.0 §7with latest being §a9.9.9"), report);
            assertTrue(report.contains("§aModrinth §f-> §7https://plugins.example/r/modrinth/go/"), report);

            harness.console("go version");
            assertTrue(harness.output().contains("A new update is available!"));

            // Only the player granted go.admin.version is told, and only once 60 ticks have passed
            // since joining; Steve gets nothing.
            harness.server.grant("Admin", "go.admin.version");
            harness.server.join("Admin");
            harness.server.join("Steve");
            harness.server.tick(59);
            // output() yields only the text written since its previous call. The version reply
            // read above held these same words, so this check passes only because that text was
            // already drained.
            assertFalse(harness.output().contains("A new update is available!"));
            harness.server.tick(1);
            String notices = harness.output();
            assertTrue(notices.contains("[Admin]  [GappleOptions] A new update is available!"), notices);
            assertFalse(notices.contains("[Steve]"), notices);
        }
    }

    @Test
    void theLatestVersionIsReportedAsSuch() throws Exception {
        try (StandInHarness harness = startWithLatest("3.0.0")) {
            harness.server.tick(100);
            assertTrue(harness.output().contains("Running on latest §a3.0.0"));
            harness.console("go version");
            assertTrue(harness.output().contains("No updates available!"));
            harness.server.op("Admin");
            harness.server.join("Admin");
            harness.server.tick(60);
            assertFalse(harness.output().contains("update"));
        }
    }

    @Test
    void aLookupThatTakesTooLongIsReportedAsTimedOutAndTheStartGoesOn() throws Exception {
        // A loopback socket that never accepts: a connection can wait in its backlog of one, but
        // no HTTP reply ever arrives, so the lookup can end only by timing out.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("go.updateUrl", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            try (StandInHarness harness = new StandInHarness(folder)) {
                // Checked before any tick, while the lookup is still waiting, which shows that
                // enabling the plug-in and registering its permissions do not wait on the lookup.
                assertTrue(harness.plugin.isEnabled());
                assertTrue(harness.plugin.getPermHandler().getPermMap().containsKey(GOPerm.ADMIN));
                harness.server.tick(100);
                assertTrue(harness.output().contains("Failed to check for latest update, request timed out."));
            }
        }
    }
}
