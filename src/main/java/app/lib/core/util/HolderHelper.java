package app.lib.core.util;

/**
 * Per-holder helper object kept by BaseHolder.
 */
public class HolderHelper {
}
