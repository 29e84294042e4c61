/*
 * One named string variable, with the static lookups Lang runs over its fixed array of them. Empty
 * slots in that array are null.
 */
public class StringVar {
	String name;
	String value;

	public StringVar(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public static boolean nameTaken(String name, StringVar[] vars) {
		return getIndex(name, vars) != -1;
	}

	// Lang calls this only after nameTaken.
	public static String getValue(String name, StringVar[] vars) {
		return vars[getIndex(name, vars)].value;
	}

	// The slot holding the name, or -1 when no filled slot does.
	public static int getIndex(String name, StringVar[] vars) {
		for (int i = 0; i < vars.length; i++) {
			if (vars[i] != null && vars[i].name.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	// The first empty slot, or 999 when every slot is filled.
	public static int getOpenVar(StringVar[] vars) {
		for (int i = 0; i < vars.length; i++) {
			if (vars[i] == null) {
				return i;
			}
		}
		return 999;
	}
}
