package primitives.machines;

/**
 Thrown when a machine can't place one of its arms or joints.
*/
public class MachineException extends Exception {
	/**
		The index of the arm or joint that could not be placed.
		@serial
	 */
	public final int index;
	/**
		Constructs a MachineException for the arm or joint i.
	 */
	public MachineException(int i) {
		super("Can't place " + i);
		index = i;
	}
}
