/**
 * Callback that receives a FormScreen when the screen changes.
 */
public interface Selectable {
	void onScreenChanged(FormScreen e);
}
