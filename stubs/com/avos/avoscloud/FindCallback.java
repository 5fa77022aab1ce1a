/* Stand-in for LeanCloud's Android SDK (com.avos.avoscloud, not served by any registry). */
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}
