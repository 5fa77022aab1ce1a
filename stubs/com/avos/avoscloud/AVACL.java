/* Stand-in for LeanCloud's Android SDK (com.avos.avoscloud, not served by any registry). */
package com.avos.avoscloud;

import java.util.HashSet;
import java.util.Set;

/** Who may change an object: everyone (public write) or the users given write access. */
public class AVACL {
    private final Set<String> writers = new HashSet<>();
    private boolean publicRead;
    private boolean publicWrite;

    public void setPublicReadAccess(boolean allowed) {
        publicRead = allowed;
    }

    public void setPublicWriteAccess(boolean allowed) {
        publicWrite = allowed;
    }

    public void setWriteAccess(AVUser user, boolean allowed) {
        if (allowed) {
            writers.add(user.getObjectId());
        } else {
            writers.remove(user.getObjectId());
        }
    }

    boolean canWrite(AVUser user) {
        return publicWrite || (user != null && writers.contains(user.getObjectId()));
    }
}
