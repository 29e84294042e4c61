/*
 * Runs the jobs of the shell through one Lang, as Main hands it each typed line, and checks what
 * each prints to standard output and standard error.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * JUnit 5 builds a new LangTest, and so a new Lang, for each test method by default, so variables
 * defined in one test never carry over into another.
 */
class LangTest {
	/**
	 * The real streams are saved when the instance is built, before captureOutput swaps them, so
	 * restoreOutput can put the console streams back.
	 */
	private final PrintStream standardOut = System.out;
	private final PrintStream standardErr = System.err;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	private final Lang lang = new Lang();

	@BeforeEach
	void captureOutput() {
		// Replacing both streams before each test sends everything Lang prints into the two byte
		// buffers that output() and errors() read.
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
	}

	@AfterEach
	void restoreOutput() {
		System.setOut(standardOut);
		System.setErr(standardErr);
	}

	/**
	 * Lines go to processLine in order, so later lines see variables defined by earlier ones; a
	 * thrown exception skips the remaining lines.
	 */
	private void type(String... lines) throws Exception {
		for (String line : lines) {
			lang.processLine(line);
		}
	}

	private String output() {
		// Line separators become "\n" so the expected strings hold on any platform; for example
		// "6\r\n" is compared as "6\n".
		return out.toString().replace(System.lineSeparator(), "\n");
	}

	private String errors() {
		return err.toString().replace(System.lineSeparator(), "\n");
	}

	@Test
	void printsText() throws Exception {
		// Each printed word is followed by a space, hence "hello world ". The blank line writes
		// nothing to either stream, and only the bare "print" reports an error.
		type("print hello world", "", "print");
		assertEquals("hello world \n", output());
		assertEquals("There is no message to print.\n", errors());
	}

	@Test
	void addsEveryOperand() throws Exception {
		// "add 1" fails because add needs at least two operands, and "add 1 x" fails because x is
		// neither a number nor a variable reference.
		type("add 1 2 3", "add 1", "add 1 x");
		assertEquals("6\n", output());
		assertEquals("Not enough arguments!\nSome arguments are not a number or variable!\n", errors());
	}

	@Test
	void subtractsMultipliesAndDivides() throws Exception {
		// "div 7 2" prints 3 because division truncates. The four failing lines report their
		// errors in order: zero divisor, three operands, one operand, and x not being a number.
		type("sub 10 4", "mul 6 7", "div 7 2", "div 1 0", "div 1 2 3", "sub 1", "mul 2 x");
		assertEquals("6\n42\n3\n", output());
		assertEquals("You can't divide by zero!\nToo many arguments!\nNot enough arguments!\n"
				+ "Some arguments are not a number!\n", errors());
	}

	@Test
	void countsLetters() throws Exception {
		type("count banana", "count a b", "count");
		assertEquals("6\n", output());
		assertEquals("Too many arguments!\nNot enough arguments!\n", errors());
	}

	@Test
	void checksTextForEquality() throws Exception {
		// Values are compared as text, so "05" and "5" print false.
		type("check a a", "check 05 5", "check a", "check a b c");
		assertEquals("true\nfalse\n", output());
		assertEquals("Not enough arguments!\nToo many arguments!\n", errors());
	}

	@Test
	void definesChangesAndReadsIntVariables() throws Exception {
		// Trace: x starts at 5, "add int:x 10" prints 15, and x is changed to 20. The second
		// "def-int x" is rejected, and y is never created because "abc" is not a number, so
		// "int:y" is printed as written.
		type("def-int x 5", "print int:x", "add int:x 10", "change int x 20", "print int:x",
				"def-int x 6", "def-int y abc", "print int:y", "change int x zz", "change int nope 3",
				"change int x 1 2");
		assertEquals("5 \n15\n20 \nint:y \n", output());
		assertEquals("Name already taken!\nWrong Format!\nNot a number!\nVariable does not exist!\n"
				+ "Too many arguments!\n", errors());
	}

	@Test
	void definesChangesAndReadsStringVariables() throws Exception {
		// def-str keeps every word after the name, joined by single spaces. "count str:s"
		// therefore counts "bye now" as 7 characters, including the space.
		type("def-str s hello there", "print str:s", "change str s bye now", "print str:s", "count str:s",
				"def-str s again", "change str nope x", "change str s");
		assertEquals("hello there \nbye now \n7\n", output());
		assertEquals("Name already taken!\nVariable does not exist!\nNot enough arguments!\n", errors());
	}

	@Test
	void changeCopiesAnotherVariableAndRejectsOtherTypes() throws Exception {
		// "int:b" used as a change value copies b's 9 into a. An unknown type prints a two-line
		// usage message to standard error.
		type("def-int a 1", "def-int b 9", "change int a int:b", "print int:a", "change float a 2");
		assertEquals("9 \n", output());
		assertEquals("Wrong Arguments! Use this format:\nchange <int/str> <varname> <value>\n", errors());
	}

	@Test
	void referencesWithoutAKnownNameStayAsWritten() throws Exception {
		// Unknown names and a bare "int:" print as written, while "INT:a" and "int:a:b" both
		// resolve to a's 4. Only "int::" reports a missing name.
		type("def-int a 4", "print int:zz str:zz int: INT:a int:a:b", "print int::");
		assertEquals("int:zz str:zz int: 4 4 \nint:: \n", output());
		assertEquals("No variable name!\n", errors());
	}

	@Test
	void fullTablesSkipFurtherDefinitionsWithoutAMessage() throws Exception {
		// After 128 definitions of each kind, a further definition is dropped silently: "extra"
		// stays unresolved, while i127 and s127 still read back.
		for (int i = 0; i < 128; i++) {
			type("def-int i" + i + " " + i, "def-str s" + i + " text " + i);
		}
		type("def-int extra 1", "def-str extra 1", "print int:extra str:extra int:i127 str:s127");
		assertEquals("int:extra str:extra 127 text 127 \n", output());
		assertEquals("", errors());
	}

	@Test
	void listsTheCommands() throws Exception {
		type("help");
		String[] lines = output().split("\n");
		assertEquals("help: this command", lines[0]);
		assertEquals("exit: pretty self explanatory | exits JIBBERshell", lines[lines.length - 1]);
	}

	@Test
	void reportsAnUnknownCommand() throws Exception {
		// A leading space leaves the command empty, so the second message has nothing after the
		// colon.
		type("frob", " print x");
		assertEquals("Not a command: frob\nNot a command: \n", errors());
	}

	@Test
	void aResultOf67EndsTheProgram() {
		// 67 letters make count produce 67, the same result each arithmetic line gives. Each of
		// these lines throws instead of printing, so standard output stays empty.
		String word = "a".repeat(67);
		for (String line : new String[] {"add 60 7", "sub 70 3", "mul 67 1", "div 134 2", "count " + word, "print 67"}) {
			Exception exception = assertThrows(Exception.class, () -> lang.processLine(line));
			assertEquals("SixSevenErrorrrrrrrr", exception.getMessage());
		}
		assertEquals("", output());
	}
}
