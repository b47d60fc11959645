package top.zibin.luban;

/**
 * Stand-in for Luban's output naming (Luban image compression, not served): the file name for the
 * compressed copy of filePath.
 */
public interface OnRenameListener {
    String rename(String filePath);
}
