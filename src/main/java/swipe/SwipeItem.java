package swipe;

/**
 * The item a swipe acts on, as named in the SwipeListener callbacks.
 */
public class SwipeItem {
}
