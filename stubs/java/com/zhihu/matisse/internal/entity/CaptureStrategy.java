// Stand-in for the Matisse 0.5.x image picker (com.zhihu.matisse, not served by any registry here): where camera shots go and the FileProvider authority for them.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
