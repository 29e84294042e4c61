/*
 * One named int variable, with the static lookups Lang runs over its fixed array of them. Empty
 * slots in that array are null.
 */
public class IntVar {
	String name;
	int value;

	public IntVar(String name, int value) {
		this.name = name;
		this.value = value;
	}

	public static boolean nameTaken(String name, IntVar[] vars) {
		return getIndex(name, vars) != -1;
	}

	// Lang calls this only after nameTaken.
	public static int getValue(String name, IntVar[] vars) {
		return vars[getIndex(name, vars)].value;
	}

	// The slot holding the name, or -1 when no filled slot does.
	public static int getIndex(String name, IntVar[] vars) {
		for (int i = 0; i < vars.length; i++) {
			if (vars[i] != null && vars[i].name.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	// The first empty slot, or 999 when every slot is filled.
	public static int getOpenVar(IntVar[] vars) {
		for (int i = 0; i < vars.length; i++) {
			if (vars[i] == null) {
				return i;
			}
		}
		return 999;
	}
}
