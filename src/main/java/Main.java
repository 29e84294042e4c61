/*
 * Starts an interactive shell: prints a banner with one random message, then passes each input
 * line to a single Lang whose variables persist between lines.
 */
import java.util.Random;
import java.util.Scanner;

public class Main {

	public static void main(String[] args) throws Exception {
		Random random = new Random();
		String[] messages = {
			"You! YOU ARE-my customer! thank you!",
			"The pizza is aggressive",
			"so i said, \"egg\"",
			"just another day in the lif of jimmy nutrin",
			"egg man hooo",
			"jibber says hi!",
			"ooo the magic pillowcase of terrorr",
			"a bir lays an eg"
		};
		Lang lang = new Lang();
		Scanner scanner = new Scanner(System.in);
		System.out.println("JIBBERshell version 1.1\n"+messages[random.nextInt(messages.length)]+"\n-------------------");
		String currentLine = "";
		int running = 1;
		// Nothing changes running; the loop ends only through exit, an exception out of
		// processLine, or nextLine throwing at end of input.
		while (running == 1) {
			currentLine = scanner.nextLine();
			lang.processLine(currentLine);
		}
		scanner.close();
	}
}
