package com.fr.matrax.spawnercreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Enables the plug-in from its plugin.yml on a new stand-in server, with no saved file, and types
 * console lines there.
 */
abstract class PluginTest {

    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        if (new File("plugins").exists())
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        server = new StandInServer();
        server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(getClass().getClassLoader()));
    }

    /** Types /spawnercreator with these arguments as the player and returns what was printed. */
    String command(String args) {
        return type("/spawnercreator " + args);
    }

    String type(String line) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            server.execute(line);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    void write(String path, String text) throws IOException {
        Files.createDirectories(Path.of(path).getParent());
        Files.writeString(Path.of(path), text);
    }
}
