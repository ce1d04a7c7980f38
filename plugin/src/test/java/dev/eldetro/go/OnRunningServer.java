package dev.eldetro.go;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;

/** Tests on a server that has run its first five seconds (hooks and update check), with Steve online. */
abstract class OnRunningServer {
    @TempDir
    Path folder;

    StandInHarness harness;
    StandInPlayer steve;

    @BeforeEach
    void start() throws Exception {
        harness = new StandInHarness(folder);
        harness.server.tick(100);
        steve = harness.server.join("Steve");
        harness.output();
    }

    @AfterEach
    void stop() {
        harness.close();
    }
}
