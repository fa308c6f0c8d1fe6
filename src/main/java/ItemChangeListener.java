/**
 * Callback invoked with the form item whose value has changed.
 */
public interface ItemChangeListener {
    void onItemChanged(FormItem e);
}
