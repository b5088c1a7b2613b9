/*
 * Checks Main's replay, JSON round-trip and input-file code by capturing what each run prints to
 * standard output. printedLines swaps System.out for an in-memory stream and restores it in
 * finally, so a failing job cannot leave output redirected for later tests. The file test
 * overwrites input.txt and puts the shipped bytes back afterwards.
 */
import constraints.ConstraintController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MainTest {

    static List<String> printedLines(Runnable job) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            job.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString().lines().toList();
    }

    static String lastLine(Runnable job) {
        List<String> lines = printedLines(job);
        // With no printed output, get(-1) throws IndexOutOfBoundsException and the calling test
        // fails.
        return lines.get(lines.size() - 1);
    }

    @Test
    void replayInputsReplaysTheShippedStates() {
        assertEquals(List.of("START", "DONE"), printedLines(Main::replayInputs));
    }

    @Test
    void constraintsAndStatesSurviveTheJsonRoundTrip() {
        assertEquals("true", lastLine(Main::testConstraintToJson));
        assertEquals("true", lastLine(Main::testJsonToState));
    }

    @Test
    void printInputsWritesWhatLoadStoredInputReads() throws Exception {
        Path file = Path.of("input.txt");
        // Read before anything writes the file, so finally can restore it even when an assertion
        // fails.
        byte[] shipped = Files.readAllBytes(file);
        try {
            String start = "{\"time\":1555498920000,\"vertex\":{\"lon\":13.37311,\"lat\":52.51121}}";
            List<String> states = List.of(start,
                    "{\"time\":1555498941000,\"vertex\":{\"lon\":13.3733484,\"lat\":52.511029},\"backState\":" + start + ",\"backMode\":\"WALK\"}");
            ConstraintController controller = Main.getConstraintController();
            for(String state : states){
                // The assertion below expects every state passed here to be written by printInputs
                // and read back in the same order.
                controller.fullfillsConstraints(state);
            }
            controller.printInputs();
            assertEquals(states, Main.loadStoredInput());
        } finally {
            Files.write(file, shipped);
        }
    }
}
