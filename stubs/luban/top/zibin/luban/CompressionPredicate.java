// Stands in for Luban's filter (top.zibin.luban), which no registry reachable here serves.
// Written from the app's callers.
package top.zibin.luban;

/** Says whether the image at this path should be compressed. */
public interface CompressionPredicate {
    boolean apply(String path);
}
