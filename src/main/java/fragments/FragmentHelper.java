package fragments;

/** FragmentUtils under the name that these callers use. */
public class FragmentHelper extends FragmentUtils {
}
