package dev.eldetro.go.update;

import dev.eldetro.go.GappleOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Looks up the latest released version, answered as plain text. The address is the system
 * property go.updateUrl, or else the resource site's version lookup for the resource id.
 */
public class UpdateChecker {

    private static final int TIMEOUT_MILLIS = 3000;

    private final GappleOptions main;
    private final int resourceID;
    private String latestVersion;

    public UpdateChecker(GappleOptions main, int resourceID) {
        this.main = main;
        this.resourceID = resourceID;
    }

    /**
     * Fetches the latest version and tells whether it differs from the running one. A lookup that
     * fails, gives no answer or takes longer than the timeout throws.
     */
    public boolean checkForUpdates() throws IOException {
        String address = System.getProperty("go.updateUrl", "https://plugins.example/api/resources/" + resourceID + "/version");
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            String answer = reader.readLine();
            if (answer == null || answer.trim().isEmpty()) {
                throw new IOException("Empty answer from " + address);
            }
            latestVersion = answer.trim();
        }
        return !latestVersion.equals(main.getDescription().getVersion());
    }

    public String getLatestVersion() {
        return latestVersion;
    }
}
