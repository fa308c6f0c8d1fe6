/** The new screen slides in from the left: the way back. */
public class ReverseSlideTransition extends SlideTransition {
    public ReverseSlideTransition() {
        direction = -1;
    }
}
