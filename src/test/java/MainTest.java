/*
 * Starts the shell as its own process, as the README does, and types a few lines into it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class MainTest {
	@Test
	void startsReadsLinesAndExits() throws Exception {
		// The child process runs with the test's own JVM and class path so that it can load Main
		// and Lang.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process shell = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "Main").start();
		try (OutputStream input = shell.getOutputStream()) {
			// Closing the stream ends the shell's standard input. Nothing is printed for "print
			// never" because exit comes first.
			input.write("\ndef-int x 5\nprint int:x\nfrob\nexit\nprint never\n".getBytes(StandardCharsets.UTF_8));
		}
		assertTrue(shell.waitFor(30, TimeUnit.SECONDS));
		String[] output = new String(shell.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\\R");
		String errors = new String(shell.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, shell.exitValue());
		// output[1] is not checked. The blank first line, "frob" and "exit" add no standard-output
		// lines, so "5 " is the fourth and last line.
		assertEquals("JIBBERshell version 1.1", output[0]);
		assertEquals("-------------------", output[2]);
		assertEquals("5 ", output[3]);
		assertEquals(4, output.length);
		assertEquals("Not a command: frob", errors.strip());
	}
}
