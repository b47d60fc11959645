package top.zibin.luban;

/**
 * Stand-in for Luban's filter (Luban image compression, not served): false leaves the file as it is.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
