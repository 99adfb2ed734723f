/*
 * Exposes the app's custom C2D_MESSAGE permission name as a string constant.
 */
package gallatia.zuma;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "gallatia.zuma.permission.C2D_MESSAGE";
	}
}
