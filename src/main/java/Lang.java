/**
 * Runs one line of a small command language per call, keeping integer and string variables in two
 * fixed 128-slot arrays that last as long as the instance. Each line is split on single spaces,
 * and every int:name or str:name token with a known name is swapped in place for that variable's
 * value. The first segment then picks the command. Errors are printed to standard error and the
 * call returns; only the exceptions thrown for a result of 67, and the exit command, end the
 * program.
 */
public class Lang {
	/**
	 * def-int stores new variables at the index IntVar.getOpenVar returns, and lookups by name go
	 * through IntVar.getIndex; the array is never resized.
	 */
	IntVar[] varInt = new IntVar[128]; 
	StringVar[] varString = new StringVar[128];
	public void processLine(String currentLine) throws Exception {
		String[] lineSegments = currentLine.split(" ");
		// This runs after the split, so a blank line does nothing; a line with leading spaces has
		// an empty first segment and falls to the default case.
		if (currentLine.trim().isEmpty()) {
			return;
		}
		// Replace int:name and str:name references with the variable's value
		for (int i = 0; i < lineSegments.length; i++) {
			try {
				if (lineSegments[i].toLowerCase().startsWith("int:")) {
					// A bare prefix is left as text. The name is whatever sits between the first
					// and second colon, so int:a:b looks up a; unknown names stay unchanged, so
					// print int:zz prints int:zz.
					if (lineSegments[i].toLowerCase().equals("int:")) {continue;}
					if (IntVar.nameTaken(lineSegments[i].split(":")[1], varInt)) {
						lineSegments[i] = String.valueOf(IntVar.getValue(lineSegments[i].split(":")[1], varInt));
					}
				} 
				if (lineSegments[i].toLowerCase().startsWith("str:")) {
					if (lineSegments[i].toLowerCase().equals("str:")) {continue;}
					if (StringVar.nameTaken(lineSegments[i].split(":")[1], varString)) {
						// A substituted string stays one segment even when it contains spaces, so
						// it never changes the argument counts checked below.
						lineSegments[i] = StringVar.getValue(lineSegments[i].split(":")[1], varString);
					}
				} 
			} catch (ArrayIndexOutOfBoundsException exception) {
				// Reached when nothing follows the colons: int:: splits into one element. The
				// token is kept as written and the loop goes on.
				System.err.println("No variable name!");
			}
		}
		switch(lineSegments[0].toLowerCase().trim()) {
			case "change":
				if (lineSegments.length < 4) {
					System.err.println("Not enough arguments!");
					return;
				}
				// Substitution has already run, so change int a int:b copies b's current value
				// into a.
				if (lineSegments[1].toLowerCase().equals("int")) {
					if (lineSegments.length > 4) {
						System.err.println("Too many arguments!");
						return;
					}
					if (IntVar.nameTaken(lineSegments[2], varInt)) {
						try {
							varInt[IntVar.getIndex(lineSegments[2], varInt)].value = Integer.parseInt(lineSegments[3]);
						} catch (NumberFormatException exception) {
							System.err.println("Not a number!");
						}
					} else {
						System.err.println("Variable does not exist!");
					}
					return;
				} else if (lineSegments[1].toLowerCase().equals("str")) {
					if (StringVar.nameTaken(lineSegments[2], varString)) {
						String stringToSave = "";
						// Joins every remaining segment with single spaces; the trim drops the
						// trailing one.
						for (int i=3; i<=lineSegments.length-1; i++) {
							stringToSave += lineSegments[i] + " ";
						}
						varString[StringVar.getIndex(lineSegments[2], varString)].value = stringToSave.trim();
					} else {
						System.err.println("Variable does not exist!");
					}
					return;
				} else {
					System.err.println("Wrong Arguments! Use this format:\nchange <int/str> <varname> <value>");
				}
				return;
			case "count":
				if (lineSegments.length < 2) {
					System.err.println("Not enough arguments!");
					return;
				}
				if (lineSegments.length >= 3) {
					System.err.println("Too many arguments!");
					return;
				}
				int n = lineSegments[1].length();
				// The exception is not caught in processLine, so it reaches main and ends the
				// program.
				if (n == 67) {
					throw new Exception("SixSevenErrorrrrrrrr");
				}
				System.out.println(n);
				return;
			case "add":
				int answer = 0;
				try {
					if (lineSegments.length <= 2) {
						System.err.println("Not enough arguments!");
						return;
					}
					// Sums every operand, not just two: add 1 2 3 prints 6. A sum beyond the int
					// range wraps around silently.
					for (int i = 1; i<=lineSegments.length-1; i++) {
						answer+=Integer.parseInt(lineSegments[i]);
					}
					if (answer==67) {
						throw new Exception("SixSevenErrorrrrrrrr");
					}
					System.out.println(answer);
				} catch (NumberFormatException exception) {
					System.err.println("Some arguments are not a number or variable!");
					return;
				}
				return;
			case "sub":
				if (lineSegments.length > 3) {
					System.err.println("Too many arguments!");
					return;
				}
				if (lineSegments.length < 3) {
					System.err.println("Not enough arguments!");
					return;
				}
				try {
					int difference = Integer.parseInt(lineSegments[1]) - Integer.parseInt(lineSegments[2]);
					if (difference==67) {
						throw new Exception("SixSevenErrorrrrrrrr");
					}
					System.out.println(difference);
				} catch (NumberFormatException exception) {
					System.err.println("Some arguments are not a number!");
					return;
				}
				return;
			case "mul":
				if (lineSegments.length > 3) {
					System.err.println("Too many arguments!");
					return;
				}
				if (lineSegments.length < 3) {
					System.err.println("Not enough arguments!");
					return;
				}
				try {
					int product = Integer.parseInt(lineSegments[1]) * Integer.parseInt(lineSegments[2]);
					if (product==67) {
						throw new Exception("SixSevenErrorrrrrrrr");
					}
					System.out.println(product);
				} catch (NumberFormatException exception) {
					System.err.println("Some arguments are not a number!");
					return;
				}
				return;
			case "div":
				if (lineSegments.length > 3) {
					System.err.println("Too many arguments!");
					return;
				}
				if (lineSegments.length < 3) {
					System.err.println("Not enough arguments!");
					return;
				}
				try {
					// Integer division truncates toward zero, so div 7 2 prints 3 and div -7 2
					// prints -3.
					int quotient = Integer.parseInt(lineSegments[1]) / Integer.parseInt(lineSegments[2]);
					if (quotient==67) {
						throw new Exception("SixSevenErrorrrrrrrr");
					}
					System.out.println(quotient);
				} catch (NumberFormatException exception) {
					System.err.println("Some arguments are not a number!");
					return;
				} catch (ArithmeticException exception) {
					System.err.println("You can't divide by zero!");
					return;
				}
				return;
			case "def-int":
				if (lineSegments.length < 3) {
					System.err.println("Not enough arguments!");
					return;
				}
				if (lineSegments.length > 3) {
					System.err.println("Too many arguments!");
					return;
				}
				try {
					if (IntVar.nameTaken(lineSegments[1], varInt)) {
						System.err.println("Name already taken!");
						return;
					}
					// getOpenVar is called twice: once for this test, which skips the definition
					// without a message, and again for the slot index.
					if (IntVar.getOpenVar(varInt)==999) {
						return;
					}
					// The slot index is computed before parseInt, but a bad number throws before
					// the store, so the slot is left unchanged.
					varInt[IntVar.getOpenVar(varInt)] = new IntVar(lineSegments[1], Integer.parseInt(lineSegments[2]));
				} catch (NumberFormatException exception) {
					System.err.println("Wrong Format!");
				}
				return;
			case "def-str":
				if (lineSegments.length < 3) {
					System.err.println("Not enough arguments!");
					return;
				}
				if (StringVar.nameTaken(lineSegments[1], varString)) {
					System.err.println("Name already taken!");
					return;
				}
				if (StringVar.getOpenVar(varString)==999) {
					return;
				}
				String stringValue = "";
				for (int i=2; i<=lineSegments.length-1; i++) {
					stringValue += lineSegments[i] + " ";
				}
				varString[StringVar.getOpenVar(varString)] = new StringVar(lineSegments[1], stringValue.trim());
				return;
			case "exit":
				// System.exit does not return, so control never falls through into print.
				System.exit(0);
			case "print":
				try {
					// Reading segment 1 first makes a bare print throw the index exception caught
					// below.
					if (lineSegments[1].equals("67")) {
						throw new Exception("SixSevenErrorrrrrrrr");
					}
					for (int i = 1; i<=lineSegments.length-1; i++) {
						System.out.print(lineSegments[i]+" ");
					}
					System.out.println("");
				} catch(ArrayIndexOutOfBoundsException exception) {
					System.err.println("There is no message to print.");
				}
				return;
			case "help":
				System.out.println("help: this command\nprint: <variable/string>\nadd: <int> <int> | adds two integers\nsub: <int> <int> | subtracts two integers\nmul: <int> <int> | multiplies two integers\ndiv: <int> <int> | divides two integers\ndef-int: <varname> <value> | defines int\ndef-str: <varname> <value> | defines string\nchange: <str/int> <varname> <value> | changes variable\ncheck: <str/int> <str/int> | returns true or false if equal or not\nexit: pretty self explanatory | exits JIBBERshell");
				return;
			case "check":
				if (lineSegments.length < 3) {
					System.err.println("Not enough arguments!");
					return;
				}
				if (lineSegments.length > 3) {
					System.err.println("Too many arguments!");
					return;
				}
				// Compares text, so check 05 5 prints false although both parse to 5.
				System.out.println(lineSegments[1].equals(lineSegments[2]));
				return;
			default:
				System.err.println("Not a command: "+ lineSegments[0]);
				return;
		}
	}
}
